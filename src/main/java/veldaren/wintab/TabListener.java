package veldaren.wintab;

/**
 * Told of the events of a tab's source.
 */
public interface TabListener {
    void onEvent(Object event);
}
