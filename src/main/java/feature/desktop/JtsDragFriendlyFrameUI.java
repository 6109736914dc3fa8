/*
 * Adds margin dragging to the basic internal frame UI. A single listener on the frame starts a
 * drag on a press inside the margin, moves the frame as the pointer moves, and ends the drag on
 * release, all through the desktop manager. The press point and the dragging flag carry state
 * between these steps, so a drag runs only from an accepted press to the next release.
 */
package feature.desktop;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Internal frame look that also drags the frame by its drag zone (see
 * {@link JtsDragFriendlyFrame#isOnFrame}), including presses forwarded from the frame's content.
 */
public class JtsDragFriendlyFrameUI extends BasicInternalFrameUI {

    private final JtsDragFriendlyFrame dragFrame;
    private final MouseInputAdapter zoneDragger = new MouseInputAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            startDrag(e);
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            drag(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            endDrag();
        }
    };
    private Point pressPoint;
    private boolean dragging;

    public JtsDragFriendlyFrameUI(JtsDragFriendlyFrame frame) {
        super(frame);
        this.dragFrame = frame;
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        frame.addMouseListener(zoneDragger);
        frame.addMouseMotionListener(zoneDragger);
    }

    @Override
    protected void uninstallListeners() {
        frame.removeMouseListener(zoneDragger);
        frame.removeMouseMotionListener(zoneDragger);
        super.uninstallListeners();
    }

    public boolean isDragging() {
        return dragging;
    }

    /** Move cursor while the frame is active (the pointer over its drag zone), else default. */
    public void updateFrameCursor() {
        dragFrame.setCursor(Cursor.getPredefinedCursor(dragFrame.isActive() ? Cursor.MOVE_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    private void startDrag(MouseEvent e) {
        // When the press is rejected, dragging stays false, so the moves and the release that
        // follow are ignored.
        if (!dragFrame.isOnFrame(e) || dragFrame.getParent() == null) {
            return;
        }
        // Kept in frame coordinates as the grab offset within the frame.
        pressPoint = e.getPoint();
        dragging = true;
        getDesktopManager().beginDraggingFrame(frame);
    }

    private void drag(MouseEvent e) {
        if (!dragging) {
            return;
        }
        Point p = SwingUtilities.convertPoint(frame, e.getPoint(), frame.getParent());
        // Subtracting the grab offset keeps the grabbed spot under the pointer: grabbed at (3, 40)
        // with the pointer at (103, 140) in the parent, the frame's origin goes to (100, 100).
        getDesktopManager().dragFrame(frame, p.x - pressPoint.x, p.y - pressPoint.y);
    }

    private void endDrag() {
        if (!dragging) {
            return;
        }
        // Cleared before endDraggingFrame, so each accepted press ends the drag only once.
        dragging = false;
        getDesktopManager().endDraggingFrame(frame);
    }
}
