package feature.desktop;

import jclient.ClientFrame;

/**
 * A window holding other windows laid out on its desktop; the z-order names it by its layout.
 */
public class DesktopWindow extends ClientFrame {

    private String layoutName;

    public DesktopWindow(String windowName, String title) {
        super(windowName, title);
        this.layoutName = windowName;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    // Desktop mode: moved with the mouse over its host's desk, the desk shows a snap highlight;
    // released there, the window docks into the desk as a frame.
    private HostWindow host;
    private JtsDragFriendlyFrame frame;
    private boolean docked;
    private java.awt.Point dragPoint;
    private java.awt.Rectangle snapRect;
    private final HighlightBorder snapIndicator = new HighlightBorder(rect -> snapRect = rect);
    private final FrameOffset frameOffset = new TopAlignedOffset(this, 0);
    private final FrameResizeListener resizeListener = new FrameResizeListener(this, null);

    /** Lets the window dock into the host's desk and starts following the mouse for it. */
    public void setHost(HostWindow host) {
        this.host = host;
        removeComponentListener(resizeListener);
        java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(resizeListener);
        if (host != null) {
            addComponentListener(resizeListener);
            java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(resizeListener, java.awt.AWTEvent.MOUSE_EVENT_MASK);
        }
    }

    public HostWindow getHost() {
        return host;
    }

    /** A closed window stops following the mouse. */
    @Override
    public void dispose() {
        setHost(null);
        super.dispose();
    }

    /** The desk frame showing this window's content while docked, else null. */
    public JtsDragFriendlyFrame getFrame() {
        return frame;
    }

    public boolean isDocked() {
        return docked;
    }

    public HighlightBorder getSnapIndicator() {
        return snapIndicator;
    }

    /** Shows the window. */
    public void open() {
        if (getWidth() == 0 || getHeight() == 0) {
            setSize(640, 480);
        }
        setVisible(true);
    }

    /** The window's screen bounds in the desk's coordinates. */
    public java.awt.Rectangle getFrameBounds(DeskParent parent) {
        java.awt.Point p = getLocation();
        javax.swing.SwingUtilities.convertPointFromScreen(p, parent);
        return new java.awt.Rectangle(p, getSize());
    }

    /** Moves the window's content into a frame of the host's desk. */
    void dock() {
        if (docked || host == null) {
            return;
        }
        DeskParent parent = host.getDesktop();
        frame = new JtsDragFriendlyFrame(getTitle(), host, this);
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            @Override
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent e) {
                undock();
            }
        });
        java.awt.Container content = getContentPane();
        setContentPane(new javax.swing.JPanel());
        frame.setContentPane(content);
        frame.setBounds(getFrameBounds(parent));
        parent.add(frame);
        docked = true;
        if (snapRect != null) {
            frameOffset.adjustBounds(snapRect, dragPoint == null ? new java.awt.Point() : dragPoint, parent);
        }
        frame.setVisible(true);
        setVisible(false);
    }

    /** Takes the content back from the desk's frame and shows the window again. */
    void undock() {
        if (!docked) {
            return;
        }
        docked = false;
        java.awt.Container parent = frame.getParent();
        java.awt.Container content = frame.getContentPane();
        frame.setContentPane(new javax.swing.JPanel());
        if (parent != null) {
            parent.remove(frame);
            parent.repaint();
        }
        frame = null;
        setContentPane(content);
        setVisible(true);
    }

    static void setDragPoint(DesktopWindow window, java.awt.Point point) {
        window.dragPoint = point;
    }

    /**
     * While the button is down, shows the snap highlight when the window is over its host's desk;
     * on release over the desk, docks.
     */
    static void notifyMoved(DesktopWindow window, boolean mousePressed) {
        if (window.host == null || window.docked || !window.host.getDesktop().isShowing()) {
            return;
        }
        DeskParent parent = window.host.getDesktop();
        java.awt.Rectangle desk = new java.awt.Rectangle(parent.getLocationOnScreen(), parent.getSize());
        boolean over = desk.intersects(window.getBounds());
        if (mousePressed) {
            if (over) {
                window.snapIndicator.updateBounds(parent, desk.intersection(window.getBounds()));
            }
            window.snapIndicator.setHighlighted(over);
            return;
        }
        boolean snapped = window.snapIndicator.isHighlighted();
        window.snapIndicator.setHighlighted(false);
        if (snapped && over) {
            window.dock();
        }
    }
}
