/*
 * Action listener on the panel's delivery radio button that asks DeliveryRadioController to
 * confirm the delivery choice without forcing a new check.
 */
package trader.order.entry.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeliveryClickListener implements ActionListener
{
    DeliveryClickListener(DeliveryRadioController controller)
    {
        this.deliveryradiocontroller = controller;
    }

    public void actionPerformed(ActionEvent event)
    {
        // With DeliveryCoordinator.guard clear, clicks that leave the delivery button unselected
        // are ignored; with it set, every click applies.
        if (!DeliveryCoordinator.guard && !DeliveryRadioController.getPanel(deliveryradiocontroller).getDeliveryButton().isSelected())
            return;
        deliveryradiocontroller.applyChange(false);
    }

    final DeliveryRadioController deliveryradiocontroller;
}
