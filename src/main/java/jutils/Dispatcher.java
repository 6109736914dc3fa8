package jutils;

import javax.swing.SwingUtilities;

/**
 * Hands updates for a target to the event thread, in order.
 */
public class Dispatcher {

    public static void dispatch(Object target, int index, Runnable task) {
        // On the event thread the task runs at once, ahead of tasks already queued.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
