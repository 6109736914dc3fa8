package jclient;

/**
 * Converts amounts to the account's base currency at the account's exchange rates.
 */
public class CurrencyConverter {

    public double toBaseCurrency(double value, Object currency) {
        // A null currency is looked up as a null code, never as the text "null".
        return value * ClientContext.getInstance().getAccountContext().getExchangeRate(currency == null ? null : currency.toString());
    }
}
