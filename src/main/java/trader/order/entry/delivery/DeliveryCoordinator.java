/*
 * Holds back order actions whose quantity exceeds the confirmed delivery limit. quantityLimit
 * caches the ConfirmLimit quantity, or 0 without one, and is refreshed by updateLimit and by the
 * listener on the delivery control. requestDelivery parks an action while the spinner exceeds that
 * cache. processPending, run on spinner changes and through the confirm and reject runnables, asks
 * the delivery control to confirm and then runs or drops the parked action. addListeners and
 * destroy register and remove the same two listeners, so each addListeners call needs a matching
 * destroy. The static guard changes the behaviour of most of these methods.
 */
package trader.order.entry.delivery;

import java.awt.event.ActionListener;

import javax.swing.event.ChangeListener;

import jfix.FixUtils;

import trader.order.confirm.ConfirmLimit;
import trader.order.entry.EntryContext;
import trader.order.entry.OrderEntryTarget;

import obtator.jutils.RuntimeSwitches;
import obtator.trader.common.Disposable;

public class DeliveryCoordinator implements Disposable
{
    /**
     * Creates the runnables and listeners, each tied back to this coordinator; nothing is
     * registered until addListeners.
     */
    public DeliveryCoordinator(OrderEntryTarget target, EntryContext entryContext)
    { 
    	boolean guarded = guard;
        restoreQuantity = new RestoreQuantityAction(this);
        confirmAction = new ConfirmAction(this);
        rejectAction = new RejectAction(this);
        changeListener = new DeliveryChangeListener(this);
        actionListener = new QuantityChangeListener(this);
        component = target;
        context = entryContext;
        if (guarded)
        	RuntimeSwitches.counter++;
    }

    public void addListeners()
    {
        component.getQuantitySpinner().addChangeListener(changeListener);
        context.getDeliveryControl().addActionListener(actionListener);
    }

    public void destroy()
    {
        component.getQuantitySpinner().removeChangeListener(changeListener);
        context.getDeliveryControl().removeActionListener(actionListener);
    }

    /**
     * Reads the limit from the order state's confirm holder. With no limit and guard clear the
     * cache becomes 0, so any positive spinner quantity then counts as over the limit.
     */
    public void updateLimit()
    {
        ConfirmLimit limit = context.getOrderState().getConfirmHolder().getLimit();
        int quantity;
        if (!guard && limit == null)
            quantity = 0;
        else
            quantity = limit.getQuantity();
        quantityLimit = quantity;
    }

    /**
     * With guard clear, a nested or repeated call while pending is set returns at once. When the
     * component is showing, the instrument is deliverable and the spinner exceeds quantityLimit
     * (limit 100, quantity 150), the delivery control is deactivated and asked to confirm with
     * restoreQuantity. A refusal drops the parked action; otherwise the action runs, as it also
     * does when the component is not showing. With guard set the parked action is dropped, and
     * pending stays set only if the component is showing.
     */
    private void processPending()
    {
        boolean guarded = guard;
     	if (!guarded) {
     		if (pending)
     			return;
     		pending = true;
     	}
     	boolean keepPending = false;
        try
        {
            boolean runPending = true;
        	boolean showing = component.isShowing();
            if (guarded)
            {
                // with the guard set a showing component keeps the pending state
                keepPending = showing;
                runPending = false;
            }
            else if (showing)
            {
                boolean accepted = true;
                if (FixUtils.isDeliverable(context.getInstrumentType()) && quantityLimit < component.getQuantitySpinner().getIntValue())
                {
                    context.getDeliveryControl().setActive(false);
                    // The confirm result alone decides whether the parked action may run.
                    accepted = context.getDeliveryControl().confirm(false, restoreQuantity);
                    if (!accepted)
                        runPending = false;
                }
                if (accepted)
                    rejectAction.run();
            }
            if (runPending && pendingAction != null)
                pendingAction.run();
        }
        finally
        {
            // Clearing here, even after an exception, keeps one failed run from locking out later
            // calls.
            if (!keepPending)
                pending = false;
            pendingAction = null;
        }
    }

    /**
     * Returns true when the caller must wait: the order is editable, not yet submitted, shown, and
     * its quantity exceeds quantityLimit (quantity 150 over limit 100). The action is then parked
     * for processPending and the spinner marked modified. Otherwise it returns false and parks
     * nothing. With guard set it just reports the read-only state.
     */
    public boolean requestDelivery(Runnable action)
    {
        boolean guarded = guard;
        boolean readOnly = context.getOrderState().isReadOnly();
        if (guarded)
            return readOnly;
        if (!readOnly && !context.getOrderState().isSubmitted() && component.isShowing()
                && quantityLimit < component.getQuantitySpinner().getIntValue())
        {
            pendingAction = action;
            component.getQuantitySpinner().setModified(true);
            return true;
        }
        return false;
    }

    public static boolean guard;
    private final OrderEntryTarget component;
    private final EntryContext context;
    /**
     * Re-entry flag for processPending.
     */
    private boolean pending;
    private int quantityLimit;
    /**
     * Only one action is parked; a later requestDelivery replaces it, and processPending always
     * clears it.
     */
    private Runnable pendingAction;
    private final Runnable restoreQuantity;
    private final Runnable confirmAction;
    private final Runnable rejectAction;
    private final ChangeListener changeListener;
    private final ActionListener actionListener;

    static EntryContext getContext(DeliveryCoordinator coordinator)
    {
        return coordinator.context;
    }

    static OrderEntryTarget getComponent(DeliveryCoordinator coordinator)
    {
        return coordinator.component;
    }

    static int getQuantityLimit(DeliveryCoordinator coordinator)
    {
        return coordinator.quantityLimit;
    }

    static void triggerPending(DeliveryCoordinator coordinator) // calls processPending
    {
        coordinator.processPending();
    }

    /**
     * Returns the stored value, since it is an assignment expression.
     */
    static int setQuantityLimit(DeliveryCoordinator coordinator, int limit)
    {
        return coordinator.quantityLimit = limit;
    }

    static Runnable getConfirmAction(DeliveryCoordinator coordinator)
    {
        return coordinator.confirmAction;
    }
}
