/*
 * Keeps the delivery radio button of an EntryPanel in step with the ConfirmLimit stored in the
 * entry context's ConfirmHolder. A click, routed through DeliveryClickListener, calls applyChange,
 * which confirms the delivery choice and records a new limit. When the choice is refused, the
 * fallback runs resetConfirmation. refreshVisibility hides the button when account and side do not
 * allow delivery and moves the choice to the standard button. The selected field records whether
 * delivery was confirmed, apart from the button's own state.
 */
package trader.order.entry.delivery;

import norrivio.attribs.holder.SideHolder;

import javax.swing.JRadioButton;

import jfix.FixUtils;

import jutils.StringUtils;

import trader.order.confirm.ConfirmChecks;
import trader.order.confirm.ConfirmHolder;
import trader.order.confirm.ConfirmLimit;
import trader.order.entry.EntryContext;
import trader.order.entry.EntryPanel;

import obtator.jutils.RuntimeSwitches;

public class DeliveryRadioController
{
    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public DeliveryRadioController(EntryPanel panel, EntryContext context)
    {
        selected = false;
        fallback = new FallbackRunnable(this);
        this.panel = panel;
        this.context = context;
    }

    public void addListeners()
    {
        DeliveryClickListener listener = new DeliveryClickListener(this);
        panel.getDeliveryButton().addActionListener(listener);
    }

    /**
     * Never forces a new check, and uses the fallback as the refusal callback.
     */
    public void applyChange(boolean force)
    {
        confirmAndApply(force, fallback);
    }

    /**
     * With the guard set, this only reports canDeliver and touches nothing. Otherwise the check
     * runs when delivery is possible and the instrument is deliverable, and only if not yet
     * selected or force is set. It returns false only when delivery ends up unselected.
     */
    public boolean confirmAndApply(boolean force, Runnable onConfirm)
    {
        boolean guard = DeliveryCoordinator.guard;
        boolean applied = true;
        boolean checkResult = canDeliver();
        if (guard)
            return checkResult;
        if (checkResult && FixUtils.isDeliverable(context.getInstrumentType()) && (!selected || force))
        {
            ConfirmHolder confirmHolder = context.getConfirmHolder();
            ConfirmLimit storedLimit = confirmHolder.getLimit();
            // The new limit is keyed by the contract and built from the holder's used and
            // requested quantities.
            ConfirmLimit newLimit = new ConfirmLimit(context.getContract().getKey(), confirmHolder.getUsedQuantity(), confirmHolder.getRequestedQuantity());
            // A stored limit at least as large as the new one is reused without asking; stored 500
            // against new 300 selects at once. A smaller stored limit, no limit, or force goes
            // through ConfirmChecks.confirm.
            if (storedLimit != null && storedLimit.getQuantity() >= newLimit.getQuantity() && !force)
            {
                selected = true;
                confirmHolder.setLimit(newLimit);
            } else
            {
                selected = ConfirmChecks.confirm(newLimit, confirmHolder);
                if (selected)
                    confirmHolder.setLimit(newLimit);
            }
            if (!selected)
            {
                onConfirm.run();
                applied = false;
            }
        }
        // Controls are refreshed on every path that passes the guard, whether or not the check
        // ran.
        panel.updateControls();
        return applied;
    }

    /**
     * With guard clear, delivery is possible only with a non-empty account and a side compatible
     * with the contract. With guard set the result is true exactly when the account is empty.
     */
    private boolean canDeliver()
    {
        boolean guard = DeliveryCoordinator.guard;
        boolean noAccount = StringUtils.isEmpty(context.getAccount());
        if (!guard)
        {
            if (!noAccount && SideHolder.isCompatible(context.getOrderState().getSide(), context.getContract()))
                return true;
            noAccount = false;
        }
        return noAccount;
    }

    /**
     * With guard clear, a delivery choice that is no longer allowed is moved to the standard
     * button, the delivery button's visibility is set to match, and resetConfirmation then clears
     * a limit that no longer applies. Last, when RuntimeSwitches.counter is non-zero the shared
     * static guard is flipped, which changes the behaviour of every coordinator and controller.
     */
    public void refreshVisibility()
    {
        boolean guard = DeliveryCoordinator.guard;
        boolean deliverable = canDeliver();
        JRadioButton deliveryButton = panel.getDeliveryButton();
        JRadioButton standardButton = panel.getStandardButton();
        if (!guard)
        {
            // Only a delivery button that is currently selected triggers the switch to standard.
            if (!deliverable) if (deliveryButton.isSelected())
                standardButton.setSelected(true);
            deliveryButton.setVisible(deliverable);
            resetConfirmation();
        }
        if (RuntimeSwitches.counter != 0) DeliveryCoordinator.guard = !guard;
    }

    /**
     * With the guard clear, the limit is kept while delivery is selected and the limit is for the
     * contract shown. Otherwise it is cleared,
     * so the next delivery choice has to be confirmed again.
     */
    public void resetConfirmation()
    { 
        boolean guard = DeliveryCoordinator.guard;
        if (panel.getDeliveryButton().isSelected())
        {
            ConfirmLimit limit = context.getConfirmHolder().getLimit();
            if (!guard && limit != null
                    && StringUtils.equals(limit.getKey(), context.getDisplayedContract().getKey()))
                return;
        }
        // Reached when delivery is not selected, no limit exists, the limit belongs to another
        // contract, or guard is set.
        context.getConfirmHolder().setLimit(null);
    }

    static EntryPanel getPanel(DeliveryRadioController controller)
    {
        return controller.panel;
    }

    static EntryContext getContext(DeliveryRadioController controller)
    {
        return controller.context;
    }

    private static final boolean trace = false;
    private final EntryPanel panel;
    private final EntryContext context;
    /**
     * Starts false, so the first eligible delivery choice goes through the check; only
     * confirmAndApply and setSelected change it.
     */
    private boolean selected;
    /**
     * Used as onConfirm by applyChange, so a refused choice leads to resetConfirmation.
     */
    private final Runnable fallback;
}
