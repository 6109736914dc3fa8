package trader.order.confirm;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Asks the user to confirm physical delivery.
 */
public final class ConfirmChecks {

    private ConfirmChecks() {
    }

    /** True when the user accepts delivery of the limit's quantity; refused without a display. */
    public static boolean confirm(ConfirmLimit limit, ConfirmHolder holder) {
        // Without a display no dialog can be shown, so delivery counts as refused.
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        // The holder is not read here; closing the dialog counts as No.
        return JOptionPane.showConfirmDialog(jclient.ClientContext.getMainFrame(),
                "Accept physical delivery of " + limit.getQuantity() + " of " + limit.getKey() + "?",
                "Delivery", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
