package jcolumn.model;

/**
 * Has no methods, so a class takes part only by implementing it.
 */
public interface PriceColumn {
}
