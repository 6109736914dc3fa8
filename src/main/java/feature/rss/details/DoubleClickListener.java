/*
 * Accepts the dialog's selection on a mouse click. When NewsreadContentHolder.flag is clear, it
 * requires exactly two clicks with BUTTON1, so single clicks only move the row selection.
 */
package feature.rss.details;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Accepts the selection on a double click with the first mouse button. */
class DoubleClickListener extends MouseAdapter {

	private final ContractListSelectionDialog dialog;

	DoubleClickListener(ContractListSelectionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void mouseClicked(MouseEvent event) {
		int value = event.getClickCount();
		int expected = 2;
		if ( !NewsreadContentHolder.flag ) {
		if (value != expected)
			return;

		value = event.getButton();
		expected = MouseEvent.BUTTON1;
		}
		if (value == expected) {
			ContractListSelectionDialog.acceptSelection(dialog);
		}
	}
}
