package veldaren.wintab;

import java.util.EventObject;

/**
 * Told of the events of a window's model.
 */
public interface WintabListener {

    void onEvent(EventObject event);
}
