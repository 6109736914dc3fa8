/*
 * Action listener that DeliveryCoordinator.addListeners puts on the delivery control. Each action
 * refreshes the coordinator's cached quantityLimit from the confirm holder.
 */
package trader.order.entry.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.order.confirm.ConfirmLimit;

class QuantityChangeListener implements ActionListener
{
    QuantityChangeListener(DeliveryCoordinator coordinator)
    {
        this.deliverycoordinator = coordinator;
    }

    // stores the quantity of the current confirmation limit
    public void actionPerformed(ActionEvent event)
    {
        ConfirmLimit limit = DeliveryCoordinator.getContext(deliverycoordinator).getConfirmHolder().getLimit();
        int quantity;
        // Follows the rule in DeliveryCoordinator.updateLimit but takes the holder directly from
        // the context. With no limit and guard clear the cache becomes 0, so any positive quantity
        // then counts as over the limit.
        if (!DeliveryCoordinator.guard && limit == null)
            quantity = 0;
        else
            quantity = limit.getQuantity();
        DeliveryCoordinator.setQuantityLimit(deliverycoordinator, quantity);
    }

    final DeliveryCoordinator deliverycoordinator;
}
