package feature.popup;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Tells the user about a feature they don't have, in a popup that doesn't block the program.
 */
public class FeaturePopupDisplay {

    private FeaturePopupDisplay() {
    }

    public static JDialog show(Component source, FeaturePopup popup) {
        // A window source owns the dialog itself, a null source gives an unowned dialog, and any
        // other component lends its enclosing window.
        Window owner = source instanceof Window ? (Window) source
                : source == null ? null : SwingUtilities.getWindowAncestor(source);
        JDialog dialog = new JOptionPane(popup.getText(), JOptionPane.INFORMATION_MESSAGE).createDialog(owner, popup.getTitle());
        // Non-modal, so setVisible returns at once and the rest of the program stays usable while
        // the popup is open.
        dialog.setModal(false);
        dialog.setVisible(true);
        return dialog;
    }
}
