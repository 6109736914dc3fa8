package trader.order.entry.delivery;

import veldaren.spinner.NumberSpinner;

class RestoreQuantityAction implements Runnable
{
    RestoreQuantityAction(DeliveryCoordinator deliverycoordinator)
    {
        this.deliverycoordinator = deliverycoordinator;
    }

    /**
     * Delivery is always reactivated first. With the guard clear, a spinner already at the limit
     * selects '2' on the delivery control instead. Otherwise an enabled spinner is set back to the
     * limit, e.g. 150 back to 100. A disabled spinner is left alone.
     */
    public void run()
    {
        boolean i = DeliveryCoordinator.guard;
        NumberSpinner l1;
        DeliveryCoordinator.getContext(deliverycoordinator).getDeliveryControl().setActive(true);
        int j = DeliveryCoordinator.getComponent(deliverycoordinator).getQuantitySpinner().getIntValue();
        if (!i)
        {
            if (j == DeliveryCoordinator.getQuantityLimit(deliverycoordinator))
            {
                DeliveryCoordinator.getContext(deliverycoordinator).getDeliveryControl().select('2');
                return;
            }
            l1 = DeliveryCoordinator.getComponent(deliverycoordinator).getQuantitySpinner();
            j = l1.isEnabled() ? 1 : 0;
        }
        if (j == 0)
        	return; 
        l1 = DeliveryCoordinator.getComponent(deliverycoordinator).getQuantitySpinner();
        l1.setValue(DeliveryCoordinator.getQuantityLimit(deliverycoordinator));
        
    }

    final DeliveryCoordinator deliverycoordinator;
}
