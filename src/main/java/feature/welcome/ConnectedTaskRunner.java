/*
 * Runs one connected task and logs any RuntimeException it throws rather than letting it escape,
 * so the thread running this runner carries on.
 */
package feature.welcome;

import jutils.StringUtils;

/**
 * Runs a connected task of the queue.
 */
class ConnectedTaskRunner implements Runnable {

    final PendingTaskQueue queue;
    final ConnectedTask task;

    ConnectedTaskRunner(PendingTaskQueue queue, ConnectedTask task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            StringUtils.logError("task failed", e);
        }
    }
}
