package veldaren.plaf;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/**
 * The title strip of a themed window; dragging it (or any component its mouse listener is put
 * on) moves the window.
 */
public class TitlePane extends JPanel {

    /**
     * One listener serves as both mouse and motion listener and keeps one start point, so it can
     * be put on other components and drags over any of them move the same window.
     */
    private final MouseInputListener dragListener = new MouseInputAdapter() {
        private Point start;

        @Override
        public void mousePressed(MouseEvent e) {
            // Screen coordinates, not component ones, so the offset stays right while the window
            // moves under the pointer.
            start = e.getLocationOnScreen();
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            Window window = SwingUtilities.getWindowAncestor(e.getComponent());
            // A drag with no press seen first, or from a component outside any window, is ignored.
            if (start == null || window == null) {
                return;
            }
            Point p = e.getLocationOnScreen();
            // With start (100, 50) and the pointer now at (110, 45), the window moves by (+10,
            // -5). Start then becomes (110, 45), so the next drag adds only its own step.
            window.setLocation(window.getX() + p.x - start.x, window.getY() + p.y - start.y);
            start = p;
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            start = null;
        }
    };
    private boolean resizable = true;
    private int extraHeight;

    public TitlePane() {
        addMouseListener(dragListener);
        addMouseMotionListener(dragListener);
    }

    public void setBackgroundColor(Color color) {
        setBackground(color);
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    /** Height the title takes beyond its own (e.g. a border line under it). */
    public int getExtraHeight() {
        return extraHeight;
    }

    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
    }

    /** The listener that moves the window when dragged. */
    public MouseInputListener getMouseInputListener() {
        return dragListener;
    }

    /**
     * The same listener as getMouseInputListener.
     */
    public MouseInputListener getDragListener() {
        return dragListener;
    }

    /** The empty space around the title's content. */
    public void setInset(int inset) {
        // The same inset on all four sides; replaces any border set before.
        setBorder(javax.swing.BorderFactory.createEmptyBorder(inset, inset, inset, inset));
    }
}
