/*
 * Carries the account, symbol, currency and order type of a combo query, each set once in the
 * constructor and read back unchanged.
 */
package jcomb;

/**
 * Asks the combo service for the combos of a symbol.
 */
public class ComboRequest {

    private final String account;
    private final String symbol;
    private final String currency;
    private final String orderType;

    public ComboRequest(String account, String symbol, String currency, String orderType) {
        this.account = account;
        this.symbol = symbol;
        this.currency = currency;
        this.orderType = orderType;
    }

    public String getAccount() {
        return account;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderType() {
        return orderType;
    }
}
