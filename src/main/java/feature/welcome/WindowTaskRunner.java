package feature.welcome;

import jutils.StringUtils;

/**
 * Runs a window task of the queue on the event thread.
 */
class WindowTaskRunner implements Runnable {

    final PendingTaskQueue queue;
    final WindowTask task;

    WindowTaskRunner(PendingTaskQueue queue, WindowTask task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            javax.swing.SwingUtilities.invokeAndWait(task);
        } catch (Exception e) {
            StringUtils.logError("window task failed", e);
        }
    }
}
