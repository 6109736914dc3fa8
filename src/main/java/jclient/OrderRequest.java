/*
 * Carries the parameters of one contract request: account and route are fixed at construction,
 * while exchange, primary exchange, item type, order type, symbol, expiry and flags can be changed
 * afterwards through setters. Each instance gets a distinct sequential id from a class-wide
 * counter, and getText reports the symbol.
 */
package jclient;

import jfix.ItemType;

/**
 * A request for contracts that a menu entry sends: which kind of contract, for which account,
 * exchange and route; the symbol is the one the menu was opened for.
 */
public class OrderRequest extends PendingRequest {

    /**
     * Shared by all instances and read only under the class lock; the first request built gets 1,
     * the next 2, and so on.
     */
    private static int nextId = 1;

    private final int id;
    private final String account;
    private String exchange;
    private String primaryExchange;
    private ItemType itemType;
    private final String route;
    private String orderType;
    private String symbol;
    private String expiryMode;
    /**
     * A new request counts as expiring until told otherwise, while the default and select-all
     * flags start false.
     */
    private boolean expiring = true;
    private boolean defaultRequest;
    private boolean selectAll;

    public OrderRequest(String account, String exchange, ItemType itemType, String route) {
        super(null);
        // Without the lock two threads could both read, say, 5 and give two requests the same id;
        // locking on the class covers every instance.
        synchronized (OrderRequest.class) {
            id = nextId++;
        }
        this.account = account;
        this.exchange = exchange;
        this.itemType = itemType;
        this.route = route;
    }

    public int getId() {
        return id;
    }

    /** The symbol searched. */
    @Override
    public String getText() {
        // Null until setSymbol is called, since the constructor leaves the symbol unset.
        return symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAccount() {
        return account;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public String getRoute() {
        return route;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getExpiryMode() {
        return expiryMode;
    }

    /** "NOEXP" asks for the perpetual contract; otherwise an expiry month such as "MAR27". */
    public void setExpiryMode(String expiryMode) {
        this.expiryMode = expiryMode;
    }

    public boolean isExpiring() {
        return expiring;
    }

    public void setExpiring(boolean expiring) {
        this.expiring = expiring;
    }

    public boolean isDefault() {
        return defaultRequest;
    }

    public void setDefault(boolean defaultRequest) {
        this.defaultRequest = defaultRequest;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
