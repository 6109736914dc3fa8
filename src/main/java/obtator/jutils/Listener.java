package obtator.jutils;

/**
 * Told of events.
 */
public interface Listener {
    void onEvent(Event event);
}
