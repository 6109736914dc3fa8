/*
 * Tracks the program's trading windows from the moment they are added: each starts pending, and a
 * window that is shown or activated is moved to the end of an insertion-ordered set that records
 * the z-order back to front. Show changes travel through SettingsApplier on the event thread, and
 * removals and refreshes save the z-order. During the start a WindowCollectionTask watches the
 * pending windows with a timeout. notifyReady ends the start, focuses the shown windows and tells
 * each queued listener once.
 */
package feature.welcome;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import obtator.jclient.TradingWindow;
import obtator.jutils.thread.Scheduler;

/**
 * Watches the program's windows: which are open, in which z-order (back to front), and when the windows of the
 * start are all shown. The z-order is saved with the workspace.
 */
public class WelcomeController {

    /**
     * One controller for the whole program, reached through getInstance.
     */
    private static final WelcomeController INSTANCE = new WelcomeController();

    /**
     * Ten seconds: the limit the start watch is given and the delay after which createTimer
     * completes the watch.
     */
    private static final int WATCH_TIMEOUT_MILLIS = 10000;

    /**
     * Shown windows back to front; LinkedHashSet keeps insertion order, so removing and re-adding
     * a window moves it to the end, which is the front.
     */
    private final Set<TradingWindow> windows = new LinkedHashSet<>();
    /**
     * Windows added through addWindow; removeWindow takes them out again.
     */
    private final Collection<Window> pendingWindows = new HashSet<>();
    private final WelcomeWindowHolder visibilityListener = new WelcomeWindowHolder(this);
    private final List<WelcomeVisibilityListener> listeners = new ArrayList<>();
    /**
     * The running start watch; null until startWatching runs, and set at most once because
     * startWatching returns while it is non-null.
     */
    private WindowCollectionTask watch;
    /**
     * Set by notifyReady; once true, new visibility listeners run at once and startWatching does
     * nothing.
     */
    private boolean finished;
    private boolean dirty;
    private boolean changesPending;

    public static WelcomeController getInstance() {
        return INSTANCE;
    }

    /** Starts tracking a new window: it is pending until it shows. */
    public synchronized void addWindow(TradingWindow window) {
        pendingWindows.add(window);
        // The shared listener reports show and hide through the "visible" property; activation
        // below also counts as a show, so a visible window brought forward moves to the front of
        // the order.
        window.addPropertyChangeListener("visible", visibilityListener);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                showWindow(WelcomeController.this, window);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                // A closed window leaves both the shown set and the pending windows, and then the
                // z-order is saved.
                removeWindow(WelcomeController.this, window);
            }
        });
    }

    /** The listener is told once the start is over (at once when it is over already). */
    public void addVisibilityListener(WelcomeVisibilityListener listener) {
        // The check and the add share the lock, so no listener can be added after notifyReady has
        // copied and cleared the list; a late listener is called outside the lock instead.
        synchronized (this) {
            if (!finished) {
                listeners.add(listener);
                return;
            }
        }
        listener.onVisible();
    }

    /** Watches the windows of the start until all are shown or the timeout is over. */
    public void startWatching() {
        WindowCollectionTask task;
        synchronized (this) {
            // Returns when the start is over or a watch already exists, so repeated calls start at
            // most one watch.
            if (finished || watch != null) {
                return;
            }
            // The watch gets a copy of the pending windows taken under the lock; the task itself
            // is started outside it.
            watch = task = new WindowCollectionTask(this, new WindowReadyListener(this), WATCH_TIMEOUT_MILLIS,
                    new ArrayList<>(pendingWindows));
        }
        task.start();
    }

    /** Checks the watch once the workspace's windows have been opened. */
    public void checkWindows() {
        WindowCollectionTask task = watch;
        // Nothing to check before startWatching has run or after the watch has completed.
        if (task != null && !task.isCompleted()) {
            // Copies the pending windows under the lock and hands the copy to the watch, so the
            // check runs without the monitor held; the casts rely on pending windows being
            // TradingWindows, as addWindow adds them.
            List<TradingWindow> all = new ArrayList<>();
            synchronized (this) {
                for (Window w : pendingWindows) {
                    all.add((TradingWindow) w);
                }
            }
            task.check(all);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /** The shown windows, back to front. */
    public synchronized List<TradingWindow> getOpenWindows() {
        // A copy, so callers can iterate while windows change.
        return new ArrayList<>(windows);
    }

    /** Saves the z-order of the open windows. */
    public void saveZOrder() {
        new ZOrderSaveTask(this).run();
    }

    void fireChanges(Map<TradingWindow, Boolean> changes) {
        saveZOrder();
        checkWindows();
    }

    static void showWindow(WelcomeController controller, TradingWindow window) {
        synchronized (controller) {
            // Marks that a change is on its way; the change itself is applied later on the event
            // thread as a single window-to-shown entry flagged dirty.
            controller.changesPending = true;
        }
        Map<TradingWindow, Boolean> changes = Collections.singletonMap(window, Boolean.TRUE);
        SwingUtilities.invokeLater(new SettingsApplier(new WorkspaceLoadRequest(controller, changes, true)));
    }

    static Scheduler createTimer(WelcomeController controller) {
        // Completes the current watch when the timeout fires; it reads watch at that moment, so
        // startWatching must have set it by then.
        return Scheduler.schedule(WATCH_TIMEOUT_MILLIS, () -> controller.watch.complete());
    }

    /** Drops the windows that were closed or given up. */
    static void pruneWindows(WelcomeController controller, Collection collection) {
        synchronized (controller) {
            for (Iterator it = collection.iterator(); it.hasNext();) {
                TradingWindow window = (TradingWindow) it.next();
                // Canceled or no longer displayable windows are dropped through the iterator,
                // which allows removal while looping.
                if (window.isCanceled() || !window.isDisplayable()) {
                    it.remove();
                }
            }
        }
    }

    static void refresh(WelcomeController controller) {
        controller.saveZOrder();
    }

    static void notifyReady(WelcomeController controller) {
        List<WelcomeVisibilityListener> toTell;
        List<TradingWindow> shown;
        synchronized (controller) {
            // Marks the start over and takes the listeners and shown windows under the lock; they
            // are focused and told outside it, and clearing the list means each queued listener
            // hears only once.
            controller.finished = true;
            toTell = new ArrayList<>(controller.listeners);
            controller.listeners.clear();
            shown = new ArrayList<>(controller.windows);
        }
        SwingUtilities.invokeLater(new FocusWindowsTask(controller, shown));
        for (WelcomeVisibilityListener listener : toTell) {
            listener.onVisible();
        }
    }

    static boolean isFinished(WelcomeController controller) {
        return controller.finished;
    }

    static Collection getPendingWindows(WelcomeController controller) {
        return controller.pendingWindows;
    }

    static PropertyChangeListener getVisibilityListener(WelcomeController controller) {
        return controller.visibilityListener;
    }

    static void removeWindow(WelcomeController controller, Window window) {
        synchronized (controller) {
            controller.windows.remove(window);
            controller.pendingWindows.remove(window);
        }
        controller.saveZOrder();
    }

    /**
     * A copy in z-order, taken under the lock.
     */
    static Set getWindows(WelcomeController controller) {
        synchronized (controller) {
            return new LinkedHashSet<>(controller.windows);
        }
    }

    static String getWindowName(TradingWindow window) {
        return window.getWindowName();
    }

    static boolean isDirty(WelcomeController controller) {
        return controller.dirty;
    }

    static void setDirty(WelcomeController controller, boolean dirty) {
        controller.dirty = dirty;
    }

    static void setChangesPending(WelcomeController controller, boolean pending) {
        controller.changesPending = pending;
    }

    /** Applies the changes: a shown window moves to the front, a hidden one leaves. True when anything changed. */
    static boolean applyChanges(WelcomeController controller, Map<TradingWindow, Boolean> changes) {
        boolean modified = false;
        synchronized (controller) {
            for (Map.Entry<TradingWindow, Boolean> change : changes.entrySet()) {
                TradingWindow window = change.getKey();
                // A show counts only if the window is still visible when applied; a stale show for
                // a window hidden since then falls to the else branch and removes it.
                if (change.getValue() && window.isVisible()) {
                    List<TradingWindow> order = new ArrayList<>(controller.windows);
                    // A window already at the front is left alone, so modified stays false.
                    // Example: order [A, B]; showing B changes nothing, showing A gives [B, A] and
                    // true.
                    boolean last = !order.isEmpty() && order.get(order.size() - 1) == window;
                    if (!last) {
                        controller.windows.remove(window);
                        controller.windows.add(window);
                        modified = true;
                    }
                } else {
                    // remove returns true only if the window was in the set, so hiding an
                    // untracked window reports no change.
                    modified |= controller.windows.remove(window);
                }
            }
        }
        return modified;
    }
}
