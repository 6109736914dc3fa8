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

    public void applyChange(boolean flag)
    {
        confirmAndApply(flag, fallback);
    }

    /**
     * With the guard set, this only reports canDeliver and touches nothing. Otherwise the check
     * runs when delivery is possible and the instrument is deliverable, and only if not yet
     * selected or flag forces it. It returns false only when delivery ends up unselected.
     */
    public boolean confirmAndApply(boolean flag, Runnable onConfirm)
    {
        boolean result = DeliveryCoordinator.guard;
        boolean applied = true;
        boolean checkResult = canDeliver();
        if (result)
            return checkResult;
        if (checkResult && FixUtils.isDeliverable(context.getInstrumentType()) && (!selected || flag))
        {
            ConfirmHolder confirmholder = context.getConfirmHolder();
            ConfirmLimit confirmlimit1 = confirmholder.getLimit();
            ConfirmLimit confirmlimit2 = new ConfirmLimit(context.getContract().getKey(), confirmholder.getUsedQuantity(), confirmholder.getRequestedQuantity());
            // A stored limit that covers the new one, say 100 against 80, selects without asking.
            // Otherwise, or when forced, the user is asked.
            if (confirmlimit1 != null && confirmlimit1.getQuantity() >= confirmlimit2.getQuantity() && !flag)
            {
                selected = true;
                confirmholder.setLimit(confirmlimit2);
            } else
            {
                selected = ConfirmChecks.confirm(confirmlimit2, confirmholder);
                if (selected)
                    confirmholder.setLimit(confirmlimit2);
            }
            if (!selected)
            {
                // On refusal onConfirm runs, which is the fallback reset for applyChange.
                onConfirm.run();
                applied = false;
            }
        }
        // Controls refresh on every path past the guard, refusal included.
        panel.updateControls();
        return applied;
    }

    /**
     * With the guard clear, true only when an account is set and the order side fits the contract.
     */
    private boolean canDeliver()
    {
        boolean i = DeliveryCoordinator.guard;
        boolean flag1 = StringUtils.isEmpty(context.getAccount());
        if (!i)
        {
            if (!flag1 && SideHolder.isCompatible(context.getOrderState().getSide(), context.getContract()))
                return true;
            flag1 = false;
        }
        return flag1;
    }

    public void refreshVisibility()
    {
        boolean flag1 = DeliveryCoordinator.guard;
        boolean flag2 = canDeliver();
        JRadioButton jradiobutton = panel.getDeliveryButton();
        JRadioButton jradiobutton1 = panel.getStandardButton();
        if (!flag1)
        {
            // Selection moves to the standard button before the delivery button is hidden, so no
            // hidden button stays selected.
            if (!flag2) if (jradiobutton.isSelected())
                jradiobutton1.setSelected(true);
            jradiobutton.setVisible(flag2);
            resetConfirmation();
        }
        if (RuntimeSwitches.counter != 0) DeliveryCoordinator.guard = !flag1;
    }

    /**
     * With the guard clear, the limit is kept while delivery is selected and the limit is for the
     * contract shown. Otherwise it is cleared,
     * so the next delivery choice has to be confirmed again.
     */
    public void resetConfirmation()
    { 
        boolean i = DeliveryCoordinator.guard;
        if (panel.getDeliveryButton().isSelected())
        {
            ConfirmLimit confirmlimit = context.getConfirmHolder().getLimit();
            if (!i && confirmlimit != null
                    && StringUtils.equals(confirmlimit.getKey(), context.getDisplayedContract().getKey()))
                return;
        }
        context.getConfirmHolder().setLimit(null);
    }

    static EntryPanel getPanel(DeliveryRadioController deliveryradiocontroller)
    {
        return deliveryradiocontroller.panel;
    }

    static EntryContext getContext(DeliveryRadioController deliveryradiocontroller)
    {
        return deliveryradiocontroller.context;
    }

    private static final boolean trace = false;
    private final EntryPanel panel;
    private final EntryContext context;
    private boolean selected;
    private final Runnable fallback;
}
