package trader.order.entry.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.order.confirm.ConfirmLimit;

class QuantityChangeListener implements ActionListener
{
    QuantityChangeListener(DeliveryCoordinator deliverycoordinator)
    {
        this.deliverycoordinator = deliverycoordinator;
    }

    // stores the quantity of the current confirmation limit
    public void actionPerformed(ActionEvent actionevent)
    {
        ConfirmLimit confirmlimit = DeliveryCoordinator.getContext(deliverycoordinator).getConfirmHolder().getLimit();
        int i2;
        // No limit counts as 0, so any positive quantity later exceeds it and asks for
        // confirmation.
        if (!DeliveryCoordinator.guard && confirmlimit == null)
            i2 = 0;
        else
            i2 = confirmlimit.getQuantity();
        DeliveryCoordinator.setQuantityLimit(deliverycoordinator, i2);
    }

    final DeliveryCoordinator deliverycoordinator;
}
