package jcolumn.sort;

/**
 * Has no methods, so a class takes part only by implementing it.
 */
public interface MarketDataSortable {
}
