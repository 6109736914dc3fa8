/*
 * Hides the owning controller's popup window when there is one; without a popup the task does
 * nothing.
 */
package jcolumn.sort;

import javax.swing.JWindow;

class HideWindowTask implements Runnable {

	final SortController owner;

	HideWindowTask(SortController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		JWindow window = SortController.popupOf(this.owner);
		if (!SnapshotSortableTickerColumn.bypass && window == null) {
			return;
		} else {
			SortController.popupOf(this.owner).setVisible(false);
		}
	}
}
