package jclient;

/**
 * A window of the program, as the start watches it.
 */
public interface ClientWindow {

    /**
     * Whether the window is showing now; isCanceled tells a given-up opening.
     */
    boolean isVisible();

    /** True when the window was closed or its opening given up. */
    boolean isCanceled();
}
