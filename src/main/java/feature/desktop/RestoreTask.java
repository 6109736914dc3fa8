package feature.desktop;

import java.awt.Point;

import jclient.ClientFrame;

/**
 * Puts the host frame back at the location it had before its minimum size changed.
 */
class RestoreTask implements Runnable {

    final DelayedRestoreTask owner;
    private final ClientFrame frame;
    private final Point location;

    RestoreTask(DelayedRestoreTask owner, ClientFrame frame, Point location) {
        this.owner = owner;
        this.frame = frame;
        this.location = location;
    }

    @Override
    public void run() {
        // The location was taken before the size change, so this undoes any move the change
        // caused.
        frame.setLocation(location);
    }
}
