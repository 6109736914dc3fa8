package feature.desktop;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A state change the desktop makes itself when it maximizes a window; the controller skips it.
 */
public class MaximizeEvent extends WindowEvent {

    public MaximizeEvent(Window source, int oldState, int newState) {
        // No opposite window is passed, since a state change involves no second window.
        super(source, WINDOW_STATE_CHANGED, null, oldState, newState);
    }
}
