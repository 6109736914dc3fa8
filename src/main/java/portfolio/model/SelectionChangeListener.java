/*
 * Copies a list's selection state into ModelListItem flags, then refreshes the panel's controller.
 * Intermediate events, sent while the selection is still being adjusted, are skipped.
 */
package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
	final TransferManager context;
	final ModelSelectionPanel table;

	SelectionChangeListener(ModelSelectionPanel table, TransferManager context) {
		this.table = table;
		this.context = context;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting())
			return;
		// Only the changed range is updated: for first index 2 and last index 5, items 2 to 5 get
		// their selected flag from the list.
		for (int index = event.getFirstIndex(); index <= event.getLastIndex(); index++) {
			Object element = ModelSelectionPanel.getList(table).getModel().getElementAt(index);
			if (element instanceof ModelListItem)
				ModelListItem.setSelected((ModelListItem) element, ModelSelectionPanel.getList(table).isSelectedIndex(index));
		}
		// The refresh runs once per completed selection change, not once per item.
		table.getController().refresh();
	}
}
