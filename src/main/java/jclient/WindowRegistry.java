/*
 * Keeps one process-wide list of windows, each at most once. Every method locks on the class, and
 * getWindows returns a snapshot copy.
 */
package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's open windows; a disposed window leaves it.
 */
public class WindowRegistry {

    private static final List<Window> windows = new ArrayList<>();

    public static synchronized void register(Window window) {
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public static synchronized void unregister(Window window) {
        // Removing a window that was never registered leaves the list unchanged.
        windows.remove(window);
    }

    public static synchronized List<Window> getWindows() {
        return new ArrayList<>(windows);
    }
}
