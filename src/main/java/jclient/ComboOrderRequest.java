package jclient;

import jfix.ItemType;

/**
 * A request for a combo of the symbol: its legs are fetched from the combo service.
 */
public class ComboOrderRequest extends OrderRequest {

    private final String currency;

    public ComboOrderRequest(String account, String symbol, String currency, String route) {
        // The exchange is always SMART and the type COMBO; the symbol is set after construction.
        super(account, "SMART", ItemType.COMBO, route);
        setSymbol(symbol);
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }
}
