package veldaren.zippy;

/**
 * Open/closed state of a Zippy panel.
 */
public enum Zippy$ZippyState {
    /**
     * The only two states.
     */
    COLLAPSED, EXPANDED
}
