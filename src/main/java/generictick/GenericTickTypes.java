package generictick;

/**
 * The generic ticks of the volatility columns.
 */
public enum GenericTickTypes implements GenericTick {
    HISTORICAL_VOLATILITY, IB_WARRANT_RATE;
}
