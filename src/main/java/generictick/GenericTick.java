package generictick;

/**
 * A generic tick a column asks the market data server for.
 */
public interface GenericTick {
}
