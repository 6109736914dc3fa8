/*
 * Change listener that DeliveryCoordinator.addListeners puts on the quantity spinner. Every
 * spinner change reruns the coordinator's pending-delivery processing through triggerPending.
 */
package trader.order.entry.delivery;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DeliveryChangeListener
    implements ChangeListener
{

    DeliveryChangeListener(DeliveryCoordinator deliverycoordinator)
    {
        this.deliverycoordinator = deliverycoordinator;
    }

    public void stateChanged(ChangeEvent changeevent)
    {
        DeliveryCoordinator.triggerPending(deliverycoordinator);
    }

    final DeliveryCoordinator deliverycoordinator;
}
