package jfix;

/**
 * The unit an order's price offset is given in.
 */
public enum OffsetUnitsType {
    /**
     * The unit of the offset's number; for example, 2 in TICKS means two ticks.
     */
    AMOUNT, TICKS, PERCENT
}
