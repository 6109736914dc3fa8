/*
 * Keeps the host window's size, state and saved geometry in step with its desktop pane. The
 * constructor builds the listeners, creating the frame state and component listeners only when
 * desktop tracking is enabled. registerListeners attaches the frame and container listeners, and
 * removeListeners detaches them and stops the three Scheduler timers. The timers debounce work by
 * running LayoutTask, BoundsTask and DelayedRestoreTask, which call back through the static
 * accessors at the end. Geometry is persisted in the frame's WindowConfiguration. The desktop
 * layout origin is kept there as two offset entries, which saveWindowConfiguration writes and
 * applyBounds consumes and resets to zero.
 */
package feature.desktop;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.ClientFrame;

import belvalio.AdjustIbisConfiguration;
import belvalio.CheckBoxConfiguration;
import belvalio.WindowConfiguration;

import jutils.StringUtils;

import obtator.jutils.thread.Scheduler;

public class DesktopWindowController {
    
    /**
     * Key of the vertical offset entry in the window configuration, read and written through
     * IbisHelper.getOffset.
     */
    private final static String offsetIbisYKey = "OffsetIbisY";

    private final static String offsetIbisXKey = "OffsetIbisX";

    private final HostWindow host;

    /**
     * Key of the checkbox setting holding the locked flag; saveWindowConfiguration writes it and
     * registerListeners reads it back.
     */
    private final static String lockedModeKey = "LOCKED_MODE";

    private static ClientContext getClient() {
        return ClientContext.getInstance();
    }

    /**
     * Restarted by resolveMinimumSize; when it fires, DelayedRestoreTask re-measures the minimum
     * size and may restore the location.
     */
    private final Scheduler minSizeTimer = Scheduler.create(500, new DelayedRestoreTask(this));

    private final RecordListener desktopListener;

    private ComponentListener componentListener;

    private final ContainerListener containerListener;

    private final ComponentListener childComponentListener;

    private final WindowStateListener windowStateListener;

    /**
     * Restarted by refreshLayout when no restore is pending.
     */
    private final Scheduler layoutTimer = Scheduler.create(100, new LayoutTask(this));

    /**
     * Restarted by refreshLayout instead of the layout timer while a restore is pending.
     */
    private final Scheduler boundsTimer = Scheduler.create(100, new BoundsTask(this));

    /**
     * The last view size seen by calculateDesktopSize, compared with the next one to detect a
     * change.
     */
    private Dimension lastMinimumSize;

    public DesktopWindowController(HostWindow owner) {
        this.host = owner;
        desktopListener = new DesktopListener(this);
        containerListener = new ContainerHandler(this);
        // When tracking is off both listeners stay null, and removeListeners checks for that
        // before removing them.
        if (getClient().getSettings().getDesktopSettings().isTrackingEnabled()) {
            windowStateListener = new WindowStateHandler(this);
            componentListener = new ComponentWatchdog(this);
        } else {
            componentListener = null;
            windowStateListener = null;
        }
        childComponentListener = new ChildWatchdog(this);
    }

    /**
     * Hooks up all required listeners for window interaction.
     */
    void registerListeners() {
        CheckBoxConfiguration lockedSetting = (CheckBoxConfiguration) host.getStoredSettings().getSetting(lockedModeKey);
        StringUtils.invoke(new ConfigSaveTask(this, lockedSetting));
        // This checks the same setting as the constructor, so it attaches the listeners created
        // there.
        if (getClient().getSettings().getDesktopSettings().isTrackingEnabled()) {
            host.getFrame().addWindowStateListener(windowStateListener);
            host.getFrame().addComponentListener(componentListener);
        }
        host.getDesktop().addContainerListener(containerListener);
    }

    /**
     * Applies a persisted locked state to the host window.
     */
    private void applyLockedState(boolean lockedState) {
        StateHolder2 lockedHolder = host.getLockAction();
        // The action's selection is the inverse of the locked flag: locked true leaves it
        // unselected.
        lockedHolder.setSelected(!lockedState);
        lockedHolder.setSource(null);
        IbisHelper.refresh(host);
    }

    /**
     * Returns the host window's minimum size, optionally scheduling a re-measure.
     */
    Dimension resolveMinimumSize(boolean includeOffsets) {

        // The frame's minimum size is returned in either case; the flag only decides whether
        // minSizeTimer restarts for a later re-measure.
        Dimension baseSize = host.getFrame().getMinimumSize();
        if (includeOffsets) {
            if (minSizeTimer != null) {
                minSizeTimer.restart();
            }
        }
        return baseSize;
    }

    /**
     * Recomputes the host window's minimum size, optionally adding the stored Ibis offsets.
     */
    Dimension measureWindowSize(boolean finalize) {
        ClientFrame baseWindow = host.getFrame();
        // Clearing the explicit minimum lets getMinimumSize fall back to the value computed from
        // the layout.
        baseWindow.setMinimumSize(null);
        Rectangle deskBounds = host.getDesktop().getLayoutBounds();
        // The desktop minimum is the layout bounds' size less its origin, e.g. bounds (10, 20,
        // 800, 600) give 790x580.
        host.getDesktop().setMinimumSize(new Dimension(deskBounds.width - deskBounds.x, deskBounds.height - deskBounds.y));
        // Pin the freshly computed minimum size unless the window is maximized.
        if (baseWindow.getExtendedState() != Frame.MAXIMIZED_BOTH
                && host.isAttached()) {
            baseWindow.setMinimumSize(baseWindow.getMinimumSize());
        }
        Dimension minSize = baseWindow.getMinimumSize();
        // The stored offsets are added to the minimum, e.g. 400x300 with offsets 10 and 5 gives
        // 410x305.
        if (finalize) {
            WindowConfiguration windowSetting = baseWindow.getWindowConfiguration();
            AdjustIbisConfiguration offsetXSetting = IbisHelper.getOffset(windowSetting, offsetIbisXKey);
            AdjustIbisConfiguration offsetYSetting = IbisHelper.getOffset(windowSetting, offsetIbisYKey);
            int finalWidth = minSize.width + offsetXSetting.getValue();
            int finalHeight = minSize.height + offsetYSetting.getValue();
            minSize = new Dimension(finalWidth, finalHeight);
        }
        return minSize;
    }

    /**
     * Records the current window bounds and, when forced, clears the saved size and refreshes the desktop.
     */
    void restoreWindow(boolean force) {
        ClientFrame childFrame = host.getFrame();
        int state = childFrame.getExtendedState();
        // A maximized window locks the desktop before its bounds are stored.
        if (state == Frame.MAXIMIZED_BOTH) {
            host.getLockState().setLocked(true);
        }
        IbisHelper.storeBounds(host, childFrame.getBounds());
        boolean needsRestore = host.isRestorePending();

        // The saved size and state (-1) are cleared only when a restore is pending and the call is
        // forced; the refresh below needs only the force flag.
        if (needsRestore && force) {
            host.setSavedSize((Dimension) null);
            host.setSavedState(-1);
        }

        if (force) {
            host.getDesktop().refresh();
        }
    }

    /**
     * Applies pending bounds updates to the host window.
     */
    void applyBounds(Dimension desktopSize, int targetState) {
        host.setSavedSize(desktopSize);

        ClientFrame childFrame = host.getFrame();
        WindowConfiguration childSetting = childFrame.getWindowConfiguration();
        host.setSavedState(targetState);
        AdjustIbisConfiguration offsetXSetting = IbisHelper.getOffset(childSetting, offsetIbisXKey);
        AdjustIbisConfiguration offsetYSetting = IbisHelper.getOffset(childSetting, offsetIbisYKey);
        // Negative stored offsets are clamped to zero.
        int offsetY = Math.max(0, offsetYSetting.getValue());
        int offsetX = Math.max(0, offsetXSetting.getValue());

        Rectangle bounds = childFrame.getBounds();
        bounds.setSize(desktopSize);
        // The window is shifted left and up by the offset unless StringUtils treats it as
        // negligible, e.g. x=100 with offsetX=10 becomes 90.
        if (!StringUtils.isNegligible(offsetX)) {
            bounds.x -= offsetX;
        }
        if (!StringUtils.isNegligible(offsetY)) {
            bounds.y -= offsetY;
        }

        // The offsets are consumed here, so later reads through measureWindowSize or isOffsetOdd
        // see zero.
        offsetXSetting.setValue(0);
        offsetYSetting.setValue(0);
        childFrame.setBounds(bounds);
        // The saved bounds are read back from the frame rather than taken from the requested
        // rectangle, so they hold what the frame actually accepted.
        host.setSavedBounds(childFrame.getBounds());
        // The offsets that were applied are handed to ApplyBoundsTask on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new ApplyBoundsTask(this, offsetX, offsetY));
    }

    /**
     * Computes the desktop pane size for the current window state.
     */
    Dimension calculateDesktopSize(boolean preferMinimum, Rectangle viewBounds) {
        Dimension desktopSize;
        ClientFrame baseWindow = host.getFrame();
        if (preferMinimum) {
            // The view size is width minus x and height minus y, matching measureWindowSize's
            // desktop minimum.
            Dimension preferredSize = new Dimension(viewBounds.width - viewBounds.x,
                    viewBounds.height - viewBounds.y);
            boolean considerMinimumSize;
            boolean minimumSizeChanged = !StringUtils.areEqual(lastMinimumSize,
                    preferredSize);
            // An unchanged view size with an explicitly set frame minimum skips the re-measure; a
            // change or an unset minimum restarts minSizeTimer.
            if (!minimumSizeChanged && baseWindow.isMinimumSizeSet()) {
                // minimum size hasn't changed, don't mess the window
                considerMinimumSize = false;
            } else {
                considerMinimumSize = true;
            }

            desktopSize = resolveMinimumSize(considerMinimumSize);
            lastMinimumSize = preferredSize;
        } else {
            // Without preferMinimum, neither the timer nor lastMinimumSize is touched.
            desktopSize = baseWindow.getMinimumSize();
        }
        return desktopSize;
    }

    /**
     * Updates the desktop bounds based on the current layout mode.
     */
    void updateDesktopBounds() {
        // Return values are ignored here. Locked or minimized desktops only read the frame
        // minimum; only an unlocked, non-minimized desktop with no maximized frame may update
        // lastMinimumSize and restart minSizeTimer.
        boolean desktopIsLocked = host.getLockState().isLocked();
        if (desktopIsLocked) {
            calculateDesktopSize(false, host.getDesktop().getLayoutBounds());
            return;
        }
        if (host.getDesktop().getDesktopManager().isMinimized()) {
            calculateDesktopSize(false, host.getDesktop().getLayoutBounds());
            return;
        }
        boolean hasMaximizedFrame = host.getDesktop().getDesktopManager().hasMaximizedFrame();
        calculateDesktopSize(!hasMaximizedFrame, host.getDesktop().getLayoutBounds());
    }

    /**
     * Persists the current desktop window configuration and geometry.
     */
    void saveWindowConfiguration() {
        WindowConfiguration windowSetting = host.getFrame().getWindowConfiguration();
        // A fresh checkbox replaces any stored lock entry.
        CheckBoxConfiguration lockedSetting = new CheckBoxConfiguration(lockedModeKey);
        lockedSetting.setSelected(host.getLockState().isLocked());
        windowSetting.put(lockedModeKey, lockedSetting);

        host.getDesktop().storeConfiguration(windowSetting);

        Rectangle persistedDesktopBounds = host.getDesktop().getLayoutBounds();
        AdjustIbisConfiguration offsetXSetting = IbisHelper.getOffset(windowSetting, offsetIbisXKey);
        AdjustIbisConfiguration offsetYSetting = IbisHelper.getOffset(windowSetting, offsetIbisYKey);
        // The layout origin becomes the stored offset, clamped at zero, e.g. x=-15 stores 0 and
        // x=12 stores 12.
        offsetXSetting.setValue(Math.max(0, persistedDesktopBounds.x));
        offsetYSetting.setValue(Math.max(0, persistedDesktopBounds.y));
    }

    /**
     * Removes desktop, container, and component listeners.
     */
    void removeListeners() {
        // The timers are stopped first so their tasks do not fire after the listeners are gone.
        layoutTimer.stop();
        boundsTimer.stop();
        minSizeTimer.stop();
        host.getLockState().removeListener(desktopListener);
        Component[] deskComponents = host.getDesktop().getComponents();
        int componentCount = deskComponents.length;
        // The child listener is removed from every component currently on the desktop.
        for (int i = 0; i < componentCount; i++) {
            deskComponents[i].removeComponentListener(childComponentListener);
        }
        if (componentListener != null) {
            host.getFrame().removeComponentListener(componentListener);
        }
        if (windowStateListener != null) {
            host.getFrame().removeWindowStateListener(windowStateListener);
        }
        host.getDesktop().removeContainerListener(containerListener);
    }

    /**
     * Queues a desktop layout refresh on the next update cycle.
     */
    void refreshLayout() {
        // While a restore is pending only boundsTimer restarts, and the desktop layout is left
        // untouched.
        if (host.isRestorePending()) {
            boundsTimer.restart();
            return;
        }
        layoutTimer.restart();
        host.getDesktop().updateLayout(false, false);
    }

    /**
     * Determines whether either stored Ibis offset is non-zero.
     */
    boolean isOffsetOdd() {
        WindowConfiguration windowSetting = host.getFrame().getWindowConfiguration();
        AdjustIbisConfiguration offsetXSetting = IbisHelper.getOffset(windowSetting, offsetIbisXKey);
        AdjustIbisConfiguration offsetYSetting = IbisHelper.getOffset(windowSetting, offsetIbisYKey);
        // This returns true if X is non-zero, and otherwise tests Y, e.g. X=0 and Y=3 gives true.
        int offsetX = offsetXSetting.getValue();
        int offsetY = 0;
        if (offsetX == 0) {
            offsetY = offsetYSetting.getValue();
            if (offsetY == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies window state changes, including Ibis restore logic.
     */
    void onWindowStateChanged(WindowEvent event) {
        // MaximizeEvent instances are ignored, as are events while the host is detached.
        if (event instanceof MaximizeEvent) {
            return;
        }
        boolean isRestoring = false;
        if (!host.isAttached()) {
            return;
        }

        ClientFrame childFrame = host.getFrame();
        boolean desktopIsLocked = host.getLockState().isLocked();
        // Only an unlocked switch between NORMAL and MAXIMIZED_BOTH, in either direction, hands
        // the stored bounds to StateTask; other transitions such as iconifying do not match.
        if (!desktopIsLocked
                && ((event.getNewState() == Frame.MAXIMIZED_BOTH && event.getOldState() == Frame.NORMAL)
                        || (event.getNewState() == Frame.NORMAL && event.getOldState() == Frame.MAXIMIZED_BOTH))) {
            WindowConfiguration childSetting = childFrame.getWindowConfiguration();

            Rectangle childBounds = childSetting.getBounds();
            // The flag becomes true only for an unlocked maximized-to-normal change, which keeps
            // the block below from also running in that case.
            isRestoring = event.getNewState() == Frame.NORMAL
                    && event.getOldState() == Frame.MAXIMIZED_BOTH;
            StringUtils.invoke(new StateTask(this, event, childFrame, childBounds));
        }
        if (event.getOldState() != Frame.MAXIMIZED_BOTH) {
            return;
        }
        if (event.getNewState() != Frame.NORMAL) {
            return;
        }
        if (!isRestoring) {
            // Restoring from maximized while locked: reapply the stored bounds
            Rectangle childBounds = childFrame.getWindowConfiguration().getBounds();
            // The pinned minimum is cleared first, since a window's setBounds will not go below
            // its minimum size.
            childFrame.setMinimumSize(null);
            childFrame.setBounds(childBounds);
        }
    }

    /**
     * These package-level accessors let the helper listener and task classes, such as
     * DelayedRestoreTask, reach the controller's private state.
     */
    static HostWindow getHost(DesktopWindowController controller) {
        return controller.host;
    }

    static ClientContext getClientContext() {
        return getClient();
    }

    static void setLockedState(DesktopWindowController controller, boolean lockedState) {
        controller.applyLockedState(lockedState);
    }

    static ComponentListener getChildComponentListener(DesktopWindowController controller) {
        return controller.childComponentListener;
    }

    static RecordListener getDesktopListener(DesktopWindowController controller) {
        return controller.desktopListener;
    }
}
