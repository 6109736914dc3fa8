package veldaren.sidecar;

import java.awt.Frame;
import java.awt.Window;

/**
 * How a sidecar is drawn: with a pointer towards its window, or as a plain panel.
 */
public enum SidecarDisplayMode {
    POINTER(true), PLAIN(false);

    private final boolean pointer;

    SidecarDisplayMode(boolean pointer) {
        this.pointer = pointer;
    }

    public boolean displaySidecarPointer() {
        return pointer;
    }

    /** Pointer beside normal frames, plain beside undecorated windows. */
    public static SidecarDisplayMode getDefaultMode(Window window) {
        // Only a decorated Frame gets POINTER. Dialogs, undecorated frames and null get PLAIN.
        return window instanceof Frame && !((Frame) window).isUndecorated() ? POINTER : PLAIN;
    }
}
