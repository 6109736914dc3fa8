package jfix;

public enum ItemType implements feature.market.MarketKind {
    /**
     * getCode returns the constant name, so renaming a constant changes its code.
     */
    SNAPSHOT, CASH, COMBO, STOCK, DERIVATIVE, RATE, OPTION, BOND, FOREX, FUND,
    FUTURE, INDEX, WARRANT,
    // kinds of contract-menu entries and sections
    CONTRACT, GROUP, SIMPLE, PLAIN, RESTRICTED, BLOCK, STOP, STOP_LIMIT, LIMIT, PRICE, QUOTE, SPECIAL, DETAIL,
    SMART, ORDER, ALL, ALL_ENTRY, HOLD, MARKET, EXTRA, DERIVED, BASE, PREFERRED, FUTURES, NEWS,
    // a primary listing, hedged by its beta
    PRIMARY;

    /** The code of the type in the server's lists. */
    public String getCode() {
        return name();
    }

    /** Compound sections (a combo, a group of contracts) are shown as one entry. */
    public boolean isCompound() {
        // Only COMBO and CONTRACT; GROUP is not compound.
        return this == COMBO || this == CONTRACT;
    }

    /** Month menus of these types end with an ALL entry. */
    public boolean showsAllEntry() {
        return this == OPTION || this == WARRANT;
    }

    /** Cash and forex positions are currencies. */
    public boolean isCurrency() {
        return this == CASH || this == FOREX;
    }

    /** Types quoted with a bid and an ask. */
    public boolean hasAskSide() {
        switch (this) {
            // INDEX has no ask side; isSupported adds it separately.
            case STOCK: case OPTION: case FUTURE: case FUTURES: case BOND: case FOREX: case CASH: case WARRANT:
            case FUND: case COMBO: case DERIVATIVE:
                return true;
            default:
                return false;
        }
    }

    public boolean isSupported() {
        return hasAskSide() || this == INDEX;
    }

    /** Debt instruments: bonds. */
    public boolean db() {
        // Same answer as isBond, supportsYield and isYieldQuoted.
        return this == BOND;
    }

    public boolean isBond() {
        return this == BOND;
    }

    /** Bonds are quoted and shown with their yield. */
    public boolean supportsYield() {
        return this == BOND;
    }

    public boolean isYieldQuoted() {
        return this == BOND;
    }

    public boolean hasVolatility() {
        // The same two types as isOption.
        return this == OPTION || this == WARRANT;
    }

    /** Options and warrants: contracts with a strike, valued by the option model. */
    public boolean isOption() {
        return this == OPTION || this == WARRANT;
    }

    /** Options may be traded by automatic volatility orders. */
    public boolean supportsAuto() {
        return this == OPTION;
    }

    /** Options, warrants, futures and other derivatives are priced off an underlying. */
    public boolean hasUnderlying() {
        // FUTURES counts here, although isFuturesLike leaves it out.
        return isOption() || isFuturesLike() || this == FUTURES;
    }

    /** Futures and other derivatives whose contracts roll. */
    public boolean isFuturesLike() {
        return this == DERIVATIVE || this == FUTURE;
    }

    public boolean isOptionType() {
        return this == OPTION;
    }

    /** An option's expiry as shown; empty without contract details. */
    public static String formatMaturity(ContractDetails details) {
        // Both methods print the details' toString; null details give an empty string.
        return details == null ? "" : String.valueOf(details);
    }

    /** A future's expiry as shown; empty without contract details. */
    public static String formatFuturesMaturity(ContractDetails details) {
        return details == null ? "" : String.valueOf(details);
    }

    /** Each type is its own family. */
    @Override
    public feature.market.MarketKind getFamily() {
        return this;
    }

    /** Indices trade as market levels. */
    @Override
    public boolean isMarket() {
        return this == INDEX;
    }

    /** Values are shown as they are. */
    @Override
    public double scale(double value) {
        return value;
    }

    public boolean isStock() {
        return this == STOCK;
    }
}
