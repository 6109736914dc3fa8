package veldaren.plaf;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel (e.g. a custom title strip) that moves its window when dragged.
 */
public class DragHandler extends JPanel {

    private Point lastScreenPoint;

    /** Moves the window by the drag's step since the last event. */
    public void handleDrag(MouseEvent e) {
        Window window = SwingUtilities.getWindowAncestor(this);
        Point p = e.getLocationOnScreen();
        // Moves only on a drag that follows a recorded point; the first event just records it.
        if (window != null && lastScreenPoint != null && e.getID() == MouseEvent.MOUSE_DRAGGED) {
            window.setLocation(window.getX() + p.x - lastScreenPoint.x, window.getY() + p.y - lastScreenPoint.y);
        }
        // A release forgets the point, so the next drag starts from its own position instead of
        // jumping.
        lastScreenPoint = e.getID() == MouseEvent.MOUSE_RELEASED ? null : p;
    }
}
