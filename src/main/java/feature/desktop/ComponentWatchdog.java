package feature.desktop;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Records the host frame's bounds when it moves or changes size.
 */
class ComponentWatchdog extends ComponentAdapter {

    final DesktopWindowController owner;

    ComponentWatchdog(DesktopWindowController owner) {
        // Moves and size changes both go through the same call, so either kind of change is
        // recorded.
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.restoreWindow(false);
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        owner.restoreWindow(false);
    }
}
