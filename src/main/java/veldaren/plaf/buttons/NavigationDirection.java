package veldaren.plaf.buttons;

/** Which way a navigation button moves. */
public enum NavigationDirection {
    /**
     * FORWARD has ordinal 0 and BACKWARD ordinal 1; reordering them changes ordinal() and
     * compareTo.
     */
    FORWARD, BACKWARD
}
