package trader.order;

/**
 * The unit of an order's size.
 */
public enum Unit {
    SHARES, PERCENT, DEFAULT, TICKS;

    /** True for the same unit. */
    public boolean matches(Unit unit) {
        // An identity test, so null never matches.
        return this == unit;
    }
}
