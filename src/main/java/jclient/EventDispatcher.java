package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands the session's events (such as a refused edit) to the parts listening for them.
 */
public class EventDispatcher {

    /**
     * Copy-on-write, so a listener may add or remove listeners during dispatch; such a change
     * applies from the next event.
     */
    private final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Consumer<Object> listener) {
        listeners.add(listener);
    }

    public void removeListener(Consumer<Object> listener) {
        listeners.remove(listener);
    }

    public void dispatch(Object event) {
        for (Consumer<Object> listener : listeners) {
            listener.accept(event);
        }
    }

    /** Posts the event to the listeners, as a message queue. */
    public void post(Object event) {
        // Runs the listeners on the calling thread before returning, exactly as dispatch does.
        dispatch(event);
    }
}
