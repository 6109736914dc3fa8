package jclient;

/**
 * Helpers for the program's windows.
 */
public class WindowUtils {

    public static MainFrame getMainFrame() {
        // Only forwards to the context; this may be null while there is no main frame.
        return ClientContext.getMainFrame();
    }
}
