package jbasket;

/**
 * What a basket is saved for.
 */
public interface SaveTarget {
}
