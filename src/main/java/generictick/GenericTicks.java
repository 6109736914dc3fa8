package generictick;

/**
 * The generic ticks of the quote columns.
 */
public enum GenericTicks implements GenericTick {
    TODAYS_CLOSE, IMPLIED_VOLATILITY, OPEN_INTEREST;
}
