package feature.desktop;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the desktop out again when one of its frames moves or changes size.
 */
class ChildWatchdog extends ComponentAdapter {

    final DesktopWindowController owner;

    ChildWatchdog(DesktopWindowController owner) {
        this.owner = owner;
    }

    /**
     * Every move and resize triggers a full relayout; showing and hiding are not watched.
     */
    @Override
    public void componentResized(ComponentEvent e) {
        owner.refreshLayout();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        owner.refreshLayout();
    }
}
