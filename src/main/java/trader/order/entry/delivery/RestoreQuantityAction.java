/*
 * Runnable that DeliveryCoordinator hands to the delivery control's confirm call. It reactivates
 * the control first. It then selects the control's '2' choice when the spinner already equals the
 * cached limit, or else resets the spinner to quantityLimit.
 */
package trader.order.entry.delivery;

import veldaren.spinner.NumberSpinner;

class RestoreQuantityAction implements Runnable
{
    RestoreQuantityAction(DeliveryCoordinator coordinator)
    {
        this.deliverycoordinator = coordinator;
    }

    public void run()
    {
        boolean guard = DeliveryCoordinator.guard;
        NumberSpinner spinner;
        DeliveryCoordinator.getContext(deliverycoordinator).getDeliveryControl().setActive(true);
        int value = DeliveryCoordinator.getComponent(deliverycoordinator).getQuantitySpinner().getIntValue();
        // With guard clear, value is reused as a flag: 1 for an enabled spinner and 0 otherwise,
        // so a disabled spinner is left alone. With guard set any non-zero quantity is reset;
        // quantity 150 with limit 100 becomes 100.
        if (!guard)
        {
            if (value == DeliveryCoordinator.getQuantityLimit(deliverycoordinator))
            {
                DeliveryCoordinator.getContext(deliverycoordinator).getDeliveryControl().select('2');
                return;
            }
            spinner = DeliveryCoordinator.getComponent(deliverycoordinator).getQuantitySpinner();
            value = spinner.isEnabled() ? 1 : 0;
        }
        if (value == 0)
        	return; 
        spinner = DeliveryCoordinator.getComponent(deliverycoordinator).getQuantitySpinner();
        spinner.setValue(DeliveryCoordinator.getQuantityLimit(deliverycoordinator));
        
    }

    final DeliveryCoordinator deliverycoordinator;
}
