/*
 * Runnable used as the refusal callback of DeliveryRadioController.applyChange; it clears or keeps
 * the stored confirmation limit through resetConfirmation.
 */
package trader.order.entry.delivery;

class FallbackRunnable implements Runnable
{

    FallbackRunnable(DeliveryRadioController deliveryradiocontroller)
    {
        this.deliveryradiocontroller = deliveryradiocontroller;
    }

    public void run()
    {
        deliveryradiocontroller.resetConfirmation();
    }

    final DeliveryRadioController deliveryradiocontroller;
}
