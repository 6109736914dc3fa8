package jbasket;

/**
 * Reads the attributes of a basket.
 */
public class AttributesReader implements SaveTarget {
}
