package feature.desktop;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import feature.selector.menu.OkCancelListener;
import jutils.StringUtils;

/**
 * Internal frame of a host window's desk that can also be dragged by a margin along the inner
 * edges of its content.
 */
public class JtsDragFriendlyFrame extends JInternalFrame {

    /** Width of the drag margin along the inner edges of the content. */
    static final int DRAG_MARGIN = 6;

    private final HostWindow hostWindow;
    private final DesktopWindow desktopWindow;
    private final DesktopLayer overlay = new DesktopLayer();
    private boolean active;

    public JtsDragFriendlyFrame(String title, HostWindow hostWindow, DesktopWindow desktopWindow) {
        // The frame is resizable, closable, maximizable and iconifiable.
        super(title, true, true, true, true);
        this.hostWindow = hostWindow;
        this.desktopWindow = desktopWindow;
        // Installs the drag-aware look. updateUI keeps it from being replaced afterwards.
        setUI(new JtsDragFriendlyFrameUI(this));
    }

    @Override
    public void updateUI() {
        // While the super constructor runs there is no custom UI yet, so the default is installed
        // first. Later look-and-feel updates leave the custom UI in place.
        if (getUI() instanceof JtsDragFriendlyFrameUI) {
            return;
        }
        super.updateUI();
    }

    public HostWindow getHostWindow() {
        return hostWindow;
    }

    public DesktopWindow getDesktopWindow() {
        return desktopWindow;
    }

    public Container getParentPane() {
        return getParent();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        ((JtsDragFriendlyFrameUI) getUI()).updateFrameCursor();
    }

    /** True when the event (in this frame's coordinates) lies in the drag margin of the content. */
    public boolean isOnFrame(MouseEvent e) {
        // Returns false while the content pane has no parent.
        if (e == null || getContentPane().getParent() == null) {
            return false;
        }
        Point p = e.getPoint();
        // The content bounds are converted into frame coordinates to match the event point.
        Rectangle c = SwingUtilities.convertRectangle(getContentPane().getParent(), getContentPane().getBounds(), this);
        // With a margin of 6 and content at (5,30) sized 200 by 100, (8,60) lies in the margin but
        // (20,60) does not.
        return c.contains(p) && (p.x < c.x + DRAG_MARGIN || p.y < c.y + DRAG_MARGIN
                || p.x >= c.x + c.width - DRAG_MARGIN || p.y >= c.y + c.height - DRAG_MARGIN);
    }

    /**
     * Covers the frame with the overlay while a dialog of it is open, hiding the frame when it is
     * to be reopened afterwards; the returned listener takes the overlay away when the dialog
     * closes.
     */
    public OkCancelListener coverForDialog(boolean reopen) {
        // The cast requires the parent to be a layered pane, as a JDesktopPane is.
        JLayeredPane pane = (JLayeredPane) getParent();
        overlay.setBounds(getBounds());
        // MODAL_LAYER sits above the layer the frames use by default, so the overlay covers the
        // frame.
        pane.add(overlay, JLayeredPane.MODAL_LAYER);
        if (reopen) {
            setVisible(false);
        }
        return new DialogCloseListener(this, pane, reopen);
    }

    static Component getOverlay(JtsDragFriendlyFrame frame) {
        return frame.overlay;
    }

    static void restore(JtsDragFriendlyFrame frame, boolean reopen) {
        frame.setVisible(reopen);
        frame.getParent().repaint();
        // A veto only logs a warning, and the frame stays unselected.
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            StringUtils.warn("Frame refused selection: " + e.getMessage());
        }
    }
}
