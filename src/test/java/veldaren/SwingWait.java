package veldaren;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Test support: runs code on the event thread, waits for a value to appear, and answers modal
 * dialogs from another thread.
 */
public final class SwingWait {

    private SwingWait() {
    }

    public static void onEdt(Runnable task) throws Exception {
        // Must not be called on the event thread, where invokeAndWait throws. An exception from
        // the task comes back wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(task);
    }

    /** The value once it is non-null and not false (asked on the event thread), or null after 10 s. */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        // 100 tries, 100 ms apart, give the 10 s limit.
        for (int i = 0; i < 100; i++) {
            Object[] result = new Object[1];
            // The value is read on the event thread. A failing call surfaces from invokeAndWait as
            // an InvocationTargetException.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = value.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // Boolean.FALSE counts as not ready yet, so a boolean condition can be polled as well
            // as a value.
            if (result[0] != null && !Boolean.FALSE.equals(result[0])) {
                @SuppressWarnings("unchecked")
                T t = (T) result[0];
                return t;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Once a showing window matches, hands it to the answer on the event thread (e.g. to press a button). */
    public static Thread answer(Predicate<Window> match, Consumer<Window> answer) {
        // Polls for up to 10 s. If no window matches, the thread ends without answering and the
        // window stays open.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && match.test(w)) {
                        // The answer is queued to the event thread, where a modal dialog's own
                        // event loop runs it.
                        SwingUtilities.invokeLater(() -> answer.accept(w));
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without answering.
                    return;
                }
            }
        });
        // Daemon, so a thread still polling cannot keep the JVM running.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** The first showing window of the class, or null. */
    public static <W extends Window> W showing(Class<W> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    /** Disposes every window. */
    public static void disposeAll() throws Exception {
        // Reaches windows left by any earlier test, not just the current one.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Clicks the first button with the text inside the container. */
    public static boolean click(java.awt.Container container, String text) {
        for (java.awt.Component c : container.getComponents()) {
            // Searches depth first in component order and clicks only the first match. doClick
            // runs on the calling thread.
            if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText())) {
                ((javax.swing.AbstractButton) c).doClick();
                return true;
            }
            // Only children are searched, never the container itself.
            if (c instanceof java.awt.Container && click((java.awt.Container) c, text)) {
                return true;
            }
        }
        return false;
    }

    /** The first component of the class inside the container whose text is the text given, or null. */
    public static javax.swing.JComponent find(java.awt.Container container, String text) {
        for (java.awt.Component c : container.getComponents()) {
            // Only labels and buttons carry a text here. Other components are searched into but
            // never matched.
            String t = c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText()
                    : c instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) c).getText() : null;
            if (text.equals(t)) {
                return (javax.swing.JComponent) c;
            }
            javax.swing.JComponent found = c instanceof java.awt.Container ? find((java.awt.Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first component of the class inside the container, or null. */
    public static <C extends java.awt.Component> C find(java.awt.Container container, Class<C> type) {
        for (java.awt.Component c : container.getComponents()) {
            // The container itself is not tested, only what it contains.
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            C found = c instanceof java.awt.Container ? find((java.awt.Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
