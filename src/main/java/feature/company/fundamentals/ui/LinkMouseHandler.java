/*
 * Forwards mouse events to ActionLinkPanel's static handlers. The popup trigger is checked on both
 * press and release because platforms differ in which event carries it.
 */
package feature.company.fundamentals.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse handling of an item link: the press highlights, the release acts, the popup trigger offers
 * "Configure".
 */
class LinkMouseHandler extends MouseAdapter {

    final ActionLinkPanel panel;

    LinkMouseHandler(ActionLinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            ActionLinkPanel.handlePopup(panel, e);
        } else if (SwingUtilities.isLeftMouseButton(e)) {
            ActionLinkPanel.handleLeftMouseDown(panel);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // A right-button release opens the popup even where the release is not flagged as the
        // popup trigger.
        if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
            ActionLinkPanel.handlePopup(panel, e);
        } else if (SwingUtilities.isLeftMouseButton(e)) {
            ActionLinkPanel.handleLeftMouseUp(panel);
        }
    }
}
