package feature.desktop;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import jclient.ClientFrame;

/**
 * Follows a change of the host frame between normal and maximized: back to normal it gets the
 * configured bounds again; maximized, its bounds are recorded.
 */
class StateTask implements Runnable {

    final DesktopWindowController owner;
    private final WindowEvent event;
    private final ClientFrame frame;
    private final Rectangle bounds;

    StateTask(DesktopWindowController owner, WindowEvent event, ClientFrame frame, Rectangle bounds) {
        this.owner = owner;
        this.event = event;
        this.frame = frame;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        // Only a return to normal sets bounds; null or empty recorded bounds leave the frame where
        // it is.
        if (event.getNewState() == Frame.NORMAL && bounds != null && !bounds.isEmpty()) {
            frame.setBounds(bounds);
        }
        // Runs on every state change, maximizing included, after any bounds are set.
        owner.restoreWindow(true);
    }
}
