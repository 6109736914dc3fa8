/*
 * Runnable that reruns the coordinator's pending-delivery processing through triggerPending;
 * processPending calls it after the check is accepted or skipped.
 */
package trader.order.entry.delivery;

class RejectAction implements Runnable
{

    RejectAction(DeliveryCoordinator deliverycoordinator)
    {
        this.deliverycoordinator = deliverycoordinator;
    }

    public void run()
    {
        DeliveryCoordinator.triggerPending(deliverycoordinator);
    }

    final DeliveryCoordinator deliverycoordinator;
}
