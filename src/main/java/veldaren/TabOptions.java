package veldaren;

/** How a tabbed panel shows its tabs. */
public enum TabOptions {
    /**
     * Only SCROLL changes the layout; DEFAULT gives wrapped tabs.
     */
    DEFAULT, SCROLL
}
