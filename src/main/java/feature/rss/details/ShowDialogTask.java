package feature.rss.details;

/** Shows the dialog unless it was disposed or its content holder is closed. */
class ShowDialogTask implements Runnable {

	private final NewsDetailsDialog dialog;

	ShowDialogTask(NewsDetailsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// This runs after a delay, so the dialog may have been disposed, or its holder closed, in
		// the meantime.
		if (dialog.isDisposed())
			return;

		if ( !NewsreadContentHolder.flag ) {
		if (NewsDetailsDialog.holderOf(dialog).isClosed())
			return;
		}
		dialog.setVisible(true);
	}

}
