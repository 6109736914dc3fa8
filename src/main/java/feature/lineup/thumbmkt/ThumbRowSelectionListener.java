/*
 * Selection listener that tells the owner panel's row model about a selection change.
 */
package feature.lineup.thumbmkt;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// -- Listener: grid row selection
class ThumbRowSelectionListener implements ListSelectionListener {
	final ThumbnailMarketPanel owner;

	ThumbRowSelectionListener(ThumbnailMarketPanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Events that leave no row selected, such as a cleared selection, are dropped.
		if (owner.getTable().getSelectedRowCount() <= 0)
			return;
		ThumbnailMarketPanel.getRowModel(owner).onSelectionChanged();
	}
}
