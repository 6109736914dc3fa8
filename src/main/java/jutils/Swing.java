package jutils;

import javax.swing.SwingUtilities;

/**
 * Runs tasks on the event thread.
 */
public final class Swing {

    private Swing() {
    }

    /**
     * Runs the task later on the event thread, after the events queued now.
     */
    public static void schedule(Runnable task) {
        // Always queued, even when called on the event thread.
        SwingUtilities.invokeLater(task);
    }
}
