package jutils.thread;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Collects items from any thread and hands them to the handler on the event thread, in order,
 * at most the given number per batch.
 */
public class BatchQueue<T> {

    /** Handles one batch of items. */
    public interface Handler<T> {
        void handle(List<T> batch);
    }

    private final int maxBatch;
    private final Handler<T> handler;
    private final List<T> pending = new ArrayList<>();
    /**
     * True while a drain is queued on the event thread; guarded by pending, so add queues at most
     * one drain at a time.
     */
    private boolean scheduled;

    public BatchQueue(int maxBatch, Handler<T> handler) {
        this.maxBatch = maxBatch;
        this.handler = handler;
    }

    public void add(T item) {
        synchronized (pending) {
            pending.add(item);
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        // Called outside the lock; the flag set above keeps later adds from queuing a second drain
        // until this one has run.
        SwingUtilities.invokeLater(this::drain);
    }

    private void drain() {
        List<T> batch;
        synchronized (pending) {
            // Takes at most maxBatch items, e.g. 250 pending with maxBatch 100 go out as 100, 100
            // and 50, one batch per event.
            int n = Math.min(maxBatch, pending.size());
            batch = new ArrayList<>(pending.subList(0, n));
            pending.subList(0, n).clear();
            scheduled = !pending.isEmpty();
        }
        // The handler runs outside the lock, so adds from other threads are not held up while it
        // works.
        handler.handle(batch);
        if (scheduled) {
            // Remaining items go in a later event, so other events can run between batches.
            SwingUtilities.invokeLater(this::drain);
        }
    }
}
