/*
 * Keeps the controller's child component listener registered on the children that are present,
 * adding it to each child that arrives and removing it from each child that leaves, and has the
 * controller lay out again after either change.
 */
package feature.desktop;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Watches the frames added to and removed from the desktop.
 */
class ContainerHandler implements ContainerListener {

    final DesktopWindowController owner;

    ContainerHandler(DesktopWindowController owner) {
        this.owner = owner;
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        e.getChild().addComponentListener(DesktopWindowController.getChildComponentListener(owner));
        owner.refreshLayout();
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        e.getChild().removeComponentListener(DesktopWindowController.getChildComponentListener(owner));
        owner.refreshLayout();
    }
}
