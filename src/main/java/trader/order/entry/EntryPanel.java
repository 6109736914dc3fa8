/*
 * Builds the settlement row of an order entry: two radio buttons in one button group, so selecting
 * one deselects the other, with standard selected at start, and a label for the confirmed delivery
 * quantity. The constructor registers the panel with its context, and updateControls rereads the
 * limit from the context's confirmation holder on each call.
 */
package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import trader.order.confirm.ConfirmLimit;

/**
 * The settlement part of an order entry: standard or physical delivery, and the quantity
 * confirmed for delivery.
 */
public class EntryPanel extends JPanel {

    private final EntryContext context;
    private final JRadioButton standardButton = new JRadioButton("Standard", true);
    private final JRadioButton deliveryButton = new JRadioButton("Physical delivery");
    private final JLabel confirmedLabel = new JLabel();

    public EntryPanel(EntryContext context) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.context = context;
        context.setEntryPanel(this);
        ButtonGroup group = new ButtonGroup();
        group.add(standardButton);
        group.add(deliveryButton);
        add(standardButton);
        add(deliveryButton);
        add(confirmedLabel);
    }

    public JRadioButton getStandardButton() {
        return standardButton;
    }

    public JRadioButton getDeliveryButton() {
        return deliveryButton;
    }

    /** Shows the quantity confirmed for delivery, if any. */
    public void updateControls() {
        ConfirmLimit limit = context.getConfirmHolder().getLimit();
        // A null limit clears any text left by an earlier call.
        confirmedLabel.setText(limit == null ? "" : "Delivery confirmed up to " + limit.getQuantity());
    }
}
