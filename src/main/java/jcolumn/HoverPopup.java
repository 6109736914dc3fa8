package jcolumn;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A popup window shown while the mouse hovers over a cell: it opens at the mouse, forwards mouse
 * events to the cell's table while the tooltip manager listens there, and hides when the mouse
 * leaves it or moves off the table.
 */
public class HoverPopup {

    /**
     * Delay in milliseconds of the one-shot timer that hides the popup.
     */
    private static final int HIDE_DELAY_MILLIS = 3000;

    private final JComponent invoker;
    private final JWindow window = new JWindow();
    private final Timer timer;
    private final MouseEventForwarder forwarder = new MouseEventForwarder(this);
    private MouseEvent anchor;

    public HoverPopup(JComponent invoker, Component content) {
        this.invoker = invoker;
        this.window.getContentPane().add(content);
        this.timer = new Timer(HIDE_DELAY_MILLIS, e -> hide(this));
        // One-shot, so the popup is hidden once and not again every three seconds.
        this.timer.setRepeats(false);
        PopupExitListener exitListener = new PopupExitListener(this);
        this.window.addMouseListener(exitListener);
        PopupHoverListener hoverListener = new PopupHoverListener(this);
        invoker.addMouseListener(hoverListener);
        invoker.addMouseMotionListener(hoverListener);
    }

    /** Shows the popup at the event's point. */
    public void show(MouseEvent event) {
        this.anchor = event;
        Point point = event.getLocationOnScreen();
        window.pack();
        // The window opens 10 pixels right of and below the pointer, so it does not sit under it:
        // a pointer at screen point (100, 200) opens it at (110, 210).
        window.setLocation(point.x + 10, point.y + 10);
        window.setVisible(true);
        // While the popup is shown, it receives every mouse and mouse motion event of the
        // application; hide removes the listener again.
        Toolkit.getDefaultToolkit().addAWTEventListener(forwarder, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public boolean isShowing() {
        return window.isVisible();
    }

    static JComponent getInvoker(HoverPopup popup) {
        return popup.invoker;
    }

    /** Hands a mouse event to the invoker, in its coordinates. */
    static void dispatchMouseEvent(HoverPopup popup, MouseEvent event) {
        // Events that already went to the invoker are not dispatched again, which would deliver
        // them twice.
        if (event.getComponent() != popup.invoker) {
            popup.invoker.dispatchEvent(SwingUtilities.convertMouseEvent(event.getComponent(), event, popup.invoker));
        }
    }

    static Timer getTimer(HoverPopup popup) {
        return popup.timer;
    }

    static void hide(HoverPopup popup) {
        // Stops the timer, so a hide that is still pending does not fire after the popup is shown
        // again.
        popup.timer.stop();
        popup.window.setVisible(false);
        Toolkit.getDefaultToolkit().removeAWTEventListener(popup.forwarder);
    }

    static MouseEvent getAnchor(HoverPopup popup) {
        return popup.anchor;
    }

    /** True when the event's point lies inside the popup window. */
    static boolean isInside(HoverPopup popup, MouseEvent event) {
        // A hidden popup contains no point.
        if (!popup.window.isVisible()) {
            return false;
        }
        Point point = event.getLocationOnScreen();
        // The point is converted from screen coordinates to the window's own, which contains
        // expects.
        SwingUtilities.convertPointFromScreen(point, popup.window);
        return popup.window.contains(point);
    }
}
