package jutils;

public enum TooltipTracker {
    INSTANCE;

    public void track(jutils.HoverEvent arg0) {
    }
}
