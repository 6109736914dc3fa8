/*
 * Runnable that, when run, sends control back into the DeliveryCoordinator's pending-delivery
 * processing through triggerPending.
 */
package trader.order.entry.delivery;

class ConfirmAction implements Runnable
{

    ConfirmAction(DeliveryCoordinator deliverycoordinator)
    {
        this.deliverycoordinator = deliverycoordinator;
    }

    public void run()
    {
        DeliveryCoordinator.triggerPending(deliverycoordinator);
    }

    final DeliveryCoordinator deliverycoordinator;
}
