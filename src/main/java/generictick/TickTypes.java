package generictick;

/**
 * The tick kinds of the quote columns.
 */
public enum TickTypes implements TickType {
    VWAP;
}
