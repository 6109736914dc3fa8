/*
 * Button listener that, when fired, passes its dialog to the dialog's static acceptSelection, so
 * the contract chosen there is taken.
 */
package feature.rss.details;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Accepts the contract chosen in the selection dialog.
 */
class AcceptSelectionAction implements ActionListener {

    private final ContractListSelectionDialog dialog;

    AcceptSelectionAction(ContractListSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ContractListSelectionDialog.acceptSelection(dialog);
    }
}
