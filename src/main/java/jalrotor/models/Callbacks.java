package jalrotor.models;

import javax.swing.SwingUtilities;

/**
 * Makes callbacks from result handlers.
 */
public class Callbacks {

    public static <T> Callback<T> create(ResultCallback<T> result) {
        // Calls go straight through, on whatever thread delivers the result.
        return result::execute;
    }

    /** Hands each result to the callback on the Swing event thread. */
    public static <T> Callback<T> wrap(Callback<T> callback) {
        return value -> {
            // Already on the event thread: runs at once rather than queuing behind later events.
            if (SwingUtilities.isEventDispatchThread()) {
                callback.execute(value);
            } else {
                SwingUtilities.invokeLater(() -> callback.execute(value));
            }
        };
    }
}
