package jutils;

/** Keeps the latest hover that asked for a tooltip. */
public enum TooltipTracker {
    INSTANCE;

    /**
     * volatile, so a hover stored on one thread is seen by other threads.
     */
    private volatile HoverEvent lastHover;

    public void track(HoverEvent event) {
        lastHover = event;
    }
}
