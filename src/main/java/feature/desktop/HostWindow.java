package feature.desktop;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JPanel;

import belvalio.WindowConfiguration;
import jclient.ClientFrame;

/**
 * Desktop mode of a frame: the frame shows a desk of internal frames with a dock below it. The
 * controller keeps the frame's bounds, state, lock and offsets in its window configuration.
 */
public class HostWindow {

    private final ClientFrame frame;
    private final DeskParent desktop = new DeskParent();
    private final DockPanel dock;
    /** Selected while the desk may be rearranged; the lock state follows it inverted. */
    private final StateHolder2 lockAction = new StateHolder2();
    private final StateHolder2 lockState = new StateHolder2();
    private final StateHolder2 modalState = new StateHolder2();
    private final DesktopWindowController controller;
    private final FrameDragListener dragListener;
    private Dimension savedSize;
    /**
     * Stays -1 until a state is saved.
     */
    private int savedState = -1;
    private Rectangle savedBounds;
    private boolean attached;

    public HostWindow(ClientFrame frame) {
        this.frame = frame;
        dock = new DockPanel(desktop);
        JPanel content = new JPanel(new BorderLayout());
        content.add(desktop, BorderLayout.CENTER);
        content.add(dock, BorderLayout.SOUTH);
        frame.setContent(content);
        lockAction.setSelected(true); // unlocked at first, as the lock state starts
        lockAction.addListener(holder -> lockState.setLocked(!holder.isSelected()));
        // Created after the desk, the dock and the lock holders are set up, since it is handed
        // this host.
        controller = new DesktopWindowController(this);
        // Drags go through the desk's own manager, so the resize busy flag and iconify buttons
        // stay in one place.
        dragListener = new FrameDragListener(desktop.getDesktopManager());
    }

    /** Starts desktop mode: the controller's listeners and the drag listener. */
    public void attach() {
        // A second attach does nothing. Without this guard, the global listener would be
        // registered twice.
        if (attached) {
            return;
        }
        attached = true;
        controller.registerListeners();
        // Receives mouse, motion, wheel and window events from the whole application until detach.
        Toolkit.getDefaultToolkit().addAWTEventListener(dragListener, AWTEvent.MOUSE_EVENT_MASK
                | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
    }

    /** Ends desktop mode and saves the window configuration. */
    public void detach() {
        if (!attached) {
            return;
        }
        // The configuration is saved while the controller's listeners are still registered, before
        // they are removed.
        controller.saveWindowConfiguration();
        controller.removeListeners();
        Toolkit.getDefaultToolkit().removeAWTEventListener(dragListener);
        dock.detach();
        attached = false;
    }

    /** Adds a frame with the content to the desk. */
    public JtsDragFriendlyFrame addFrame(String title, Component content) {
        // Frames added here have no desktop window behind them.
        JtsDragFriendlyFrame f = new JtsDragFriendlyFrame(title, this, null);
        f.setContentPane(new DesktopContentPanel(new BorderLayout()));
        f.getContentPane().add(content, BorderLayout.CENTER);
        // New frames cascade by 30 pixels, so the third frame (index 2) starts at (80,80), 300 by
        // 200.
        int index = desktop.getAllFrames().length;
        f.setBounds(20 + 30 * index, 20 + 30 * index, 300, 200);
        desktop.add(f);
        f.setVisible(true);
        return f;
    }

    public ClientFrame getFrame() {
        return frame;
    }

    public Component getAnchor() {
        return frame;
    }

    public DeskParent getDesktop() {
        return desktop;
    }

    public DockPanel getDock() {
        return dock;
    }

    public DesktopWindowController getController() {
        return controller;
    }

    public FrameDragListener getDragListener() {
        return dragListener;
    }

    public WindowConfiguration getStoredSettings() {
        return frame.getWindowConfiguration();
    }

    public StateHolder2 getLockAction() {
        return lockAction;
    }

    public StateHolder2 getLockState() {
        return lockState;
    }

    public StateHolder2 getModalState() {
        return modalState;
    }

    public DesktopController getFrameManager() {
        return desktop.getDesktopManager();
    }

    public boolean isAttached() {
        return attached;
    }

    /** A restore is pending while a saved size waits to be applied. */
    public boolean isRestorePending() {
        return savedSize != null;
    }

    public Dimension getSavedSize() {
        return savedSize;
    }

    public void setSavedSize(Dimension savedSize) {
        this.savedSize = savedSize;
    }

    public int getSavedState() {
        return savedState;
    }

    public void setSavedState(int savedState) {
        this.savedState = savedState;
    }

    public Rectangle getSavedBounds() {
        return savedBounds;
    }

    public void setSavedBounds(Rectangle savedBounds) {
        this.savedBounds = savedBounds;
    }
}
