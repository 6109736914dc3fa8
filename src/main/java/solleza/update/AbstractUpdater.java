/*
 * Base for updaters: update() runs process(), which by default calls the subclass's processBar().
 * Subclasses send results to the chart through fireUpdate(), which reaches the client's update
 * listener only when both the client and its listener are non-null.
 */
package solleza.update;

import solleza.ChartClient;

/**
 * Takes bar updates, applies them to its series and passes them on to the chart.
 */
public abstract class AbstractUpdater {

    private final ChartClient client;

    protected AbstractUpdater(ChartClient client) {
        this.client = client;
    }

    public ChartClient getClient() {
        return client;
    }

    protected abstract UpdateSeries getSeries();

    protected abstract void processBar(SparseTableModel update);

    public void update(SparseTableModel update) {
        process(update);
    }

    protected void process(SparseTableModel update) {
        processBar(update);
    }

    /**
     * The update is dropped without notice when there is no client or no listener.
     */
    protected void fireUpdate(SparseTableModel update) {
        if (client != null && client.getUpdateListener() != null) {
            client.getUpdateListener().barUpdated(update);
        }
    }

    protected String describe() {
        return "[" + getClass().getSimpleName() + "]";
    }

    @Override
    public String toString() {
        return describe();
    }
}
