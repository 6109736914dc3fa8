package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.order.confirm.ConfirmChecks;
import trader.order.confirm.ConfirmHolder;
import trader.order.confirm.ConfirmLimit;

/**
 * The settlement choice of an order entry, standard ('1') or physical delivery ('2'); a change
 * of choice is told to the listeners. While inactive the choice is not offered.
 */
public class DeliveryControl {

    private final EntryContext context;
    /**
     * Copy-on-write so a listener may add or remove listeners while being told.
     */
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Standard until another choice is made.
     */
    private char selected = '1';
    private boolean active = true;

    DeliveryControl(EntryContext context) {
        this.context = context;
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener) {
        listeners.remove(listener);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // Only the flag changes; the choice and the listeners stay.
        this.active = active;
    }

    public char getSelected() {
        return selected;
    }

    public void select(char choice) {
        // Listeners are told even when the choice is unchanged; the command is the choice, e.g.
        // "2".
        selected = choice;
        for (ActionListener l : listeners) {
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(choice)));
        }
    }

    /**
     * Asks the user to confirm delivery of the quantity entered (asked again when forced or when
     * it passes the confirmed limit); on refusal the fallback runs and false is returned.
     */
    public boolean confirm(boolean force, Runnable fallback) {
        ConfirmHolder holder = context.getConfirmHolder();
        // Totals what is held and what is entered now, e.g. 300 + 200 = 500.
        ConfirmLimit wanted = new ConfirmLimit(context.getContract().getKey(), holder.getUsedQuantity(),
                context.getRequestedQuantity());
        // A confirmed limit at least as large covers it: 600 confirmed covers 500 without asking.
        // Forcing always asks.
        boolean covered = !force && holder.getLimit() != null && holder.getLimit().getQuantity() >= wanted.getQuantity();
        if (covered || ConfirmChecks.confirm(wanted, holder)) {
            // Replaced even when covered, so the limit can shrink to the new total.
            holder.setLimit(wanted);
            // The entry panel is optional.
            if (context.getEntryPanel() != null) {
                context.getEntryPanel().updateControls();
            }
            return true;
        }
        // Runs on the calling thread before false is returned; it must not be null.
        fallback.run();
        return false;
    }
}
