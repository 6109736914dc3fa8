package jcolumn;

/**
 * What the unrealized P&L column shows: the amount, the percentage or both.
 */
public enum UnrPnLColumn$ShowState {
    /**
     * Reordering these constants changes their ordinals and the order they sort in.
     */
    SHOW_VALUE, SHOW_PERCENTAGE, SHOW_BOTH
}
