package portfolio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.PositionRow;

/**
 * The portfolio of the signed-in user: its position rows, totals and change listeners.
 */
public class PortfolioService extends PortfolioAccount {

    /** Row key of the root account row. */
    public static final String ROOT_ROW = "Root Account Row";

    /**
     * A listener may add or remove listeners during fireChanged; the change applies from the next
     * fire.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public PortfolioService getPortfolioEvents() {
        // The service is its own event source.
        return this;
    }

    public void addPortfolioListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removePortfolioListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void fireChanged(ChangeEvent event) {
        for (ChangeListener listener : listeners) {
            // Listeners are called in the order they were added, on the firing thread.
            listener.stateChanged(event);
        }
    }

    /** Sum of the rows' market values. */
    public double getTotalValue() {
        double total = 0;
        for (PositionRow row : getPositions().getRows()) {
            double value = row.getDouble(VALUE, true);
            // Double.MAX_VALUE marks a row with no value; it is skipped so it cannot swamp the
            // sum. With no rows the total is 0.
            if (value != Double.MAX_VALUE) {
                total += value;
            }
        }
        return total;
    }

    /** The portfolio's value; the positions' total. */
    public double getPortfolioValue() {
        return getTotalValue();
    }
}
