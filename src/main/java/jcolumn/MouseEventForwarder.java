package jcolumn;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Forwards mouse events to the hover popup while the tooltip manager listens on its component.
 *
 */
class MouseEventForwarder
        implements
        AWTEventListener {
    /** the popup owner */
    final HoverPopup owner;

    /**
     * Creates a mouse event forwarder for the given popup.
     * @param hoverPopup
     *            the hover popup
     */
    MouseEventForwarder(HoverPopup hoverPopup) {
        this.owner = hoverPopup;

    }

    /**
     * Forwards mouse events on components to the hover popup.
     */
    @Override
        public void eventDispatched(AWTEvent e) {
        // Only mouse events from Swing components are considered; all other AWT events are
        // ignored.
        if (e instanceof MouseEvent
                && ((MouseEvent) e).getSource() instanceof JComponent) {
            // forward only while the tooltip manager is registered as motion listener
            boolean added = false;
            // The event is forwarded only while the shared ToolTipManager is a motion listener on
            // the popup invoker. The listener is matched by identity.
            for (MouseMotionListener listener : HoverPopup.getInvoker(owner).getMouseMotionListeners()) {
                if (listener == ToolTipManager.sharedInstance()) {
                    added = true;
                    break;
                }
            }
            if (added) {
                HoverPopup.dispatchMouseEvent(owner, (MouseEvent) e);
            }
        }
    }
}
