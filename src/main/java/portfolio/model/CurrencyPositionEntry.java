package portfolio.model;

/**
 * Cash of one currency to move into a model.
 */
class CurrencyPositionEntry {
    final String currency;
    /**
     * Both fields are final, so an entry cannot change after creation.
     */
    final double amount;

    CurrencyPositionEntry(String currency, double amount) {
        this.currency = currency;
        this.amount = amount;
    }
}
