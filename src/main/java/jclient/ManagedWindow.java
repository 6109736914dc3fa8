package jclient;

/**
 * A window kept by a window manager in one of its slots.
 */
public interface ManagedWindow {

    /**
     * These match public methods of java.awt.Window, so a window subclass meets this interface
     * without extra code.
     */
    boolean isVisible();

    void toFront();
}
