package feature.configure.panels.custom.monitored_panels;

/**
 * Hands out consecutive ids from a start value.
 */
public class IdGenerator {
    private int next;

    public IdGenerator() {
        this(0);
    }

    public IdGenerator(int start) {
        next = start;
    }

    /**
     * Synchronized so two threads never get the same id. Past Integer.MAX_VALUE it wraps to
     * negative.
     */
    public synchronized int next() {
        return next++;
    }
}
