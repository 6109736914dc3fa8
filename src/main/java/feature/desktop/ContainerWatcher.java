/*
 * Adds and removes on the watched container both lead to the same dock rebuild; which child
 * changed is not passed on, so the rebuild does not depend on the event.
 */
package feature.desktop;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Rebuilds the dock's buttons whenever the desk's children change.
 */
class ContainerWatcher implements ContainerListener {

    final DockPanel owner;

    ContainerWatcher(DockPanel owner) {
        this.owner = owner;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        DockPanel.triggerRebuild(owner);
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        DockPanel.triggerRebuild(owner);
    }
}
