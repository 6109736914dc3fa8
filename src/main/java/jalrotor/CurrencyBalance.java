/*
 * Holds an immutable pair of a currency and the cash held in it, printed as the currency, a space
 * and the amount.
 */
package jalrotor;

/**
 * Cash held in one currency.
 */
public class CurrencyBalance {
    private final String currency;
    private final double amount;

    public CurrencyBalance(String currency, double amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return currency + " " + amount;
    }
}
