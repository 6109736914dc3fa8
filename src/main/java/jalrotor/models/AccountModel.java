/*
 * Queues tasks until setReady is called, then runs the queued ones once; any later task runs at
 * once, since readiness never resets.
 */
package jalrotor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts' loading state: tasks wait until the account list has arrived.
 */
public class AccountModel {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean ready;

    public synchronized void runWhenReady(Runnable task) {
        if (!ready) {
            waiting.add(task);
            return;
        }
        task.run();
    }

    public void setReady() {
        List<Runnable> tasks;
        // The queue is copied and cleared under the lock but run outside it, so other threads are
        // not held while the tasks run.
        synchronized (this) {
            ready = true;
            tasks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
