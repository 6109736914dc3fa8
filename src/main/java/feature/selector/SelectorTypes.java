package feature.selector;

/**
 * The selector types of the columns.
 */
public enum SelectorTypes implements SelectorType {
    /**
     * Each constant is a selector type with no state of its own.
     */
    VWAP, YESTERDAY, YIELD;
}
