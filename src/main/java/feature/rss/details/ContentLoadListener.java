/*
 * Reacts to content-load events for a news details dialog. When the holder reports loaded content,
 * it either hands that content to the docked newsread frame through the window manager and closes
 * the dialog, or renders it in the dialog and then titles the dialog from the loaded headline.
 * Close and cancel events also close the manager's active window, while start, finish and error
 * events are ignored.
 */
package feature.rss.details;

class ContentLoadListener implements ContentListener {
    ContentLoadListener(NewsDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoaded(NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts) {
        // When the shared alternateFlow flag is set, no docking or display happens and only the
        // title is refreshed.
        boolean flag = NewsreadContentHolder.alternateFlow;
        if (!flag) {
            if (holder.isRetained()) {
                // hand the content over to the docked newsread frame
                if (NewsDetailsDialog.context().getNewsFeatures().getDockPreference().isEnabled(true)) {
                    // Detaching the dialog's listener first means the retained holder, which
                    // survives closeWindow, stops notifying the dialog that closeWindow disposes
                    // just below.
                    holder.removeListener(NewsDetailsDialog.listenerOf(this.dialog));
                    NewsDetailsDialog.context().getNewsFeatures().getNewsreadWindowManager().showContent(holder.getGroup(), holder, source, contracts);
                    NewsDetailsDialog.context().getNewsFeatures().getNewsreadWindowManager().closeWindow();
                    return;
                }

                // The query and filter come from the dialog's own holder, not the holder passed
                // in; source and contracts come from the event.
                NewsDetailsDialog.contentOf(this.dialog).display(NewsDetailsDialog.holderOf(this.dialog).getQuery(), source, contracts, NewsDetailsDialog.holderOf(this.dialog).getFilter());
            } else {
                NewsDetailsDialog.contentOf(this.dialog).display(NewsDetailsDialog.holderOf(this.dialog).getQuery(), source, contracts, NewsDetailsDialog.holderOf(this.dialog).getFilter());
            }
        }

        // The title is read back from the dialog content's model after display, so it reflects the
        // headline that display loaded.
        String title = feature.mt.client.TitleFormatter.format(NewsDetailsDialog.contentOf(this.dialog).getModel().getHeadline());
        this.dialog.setTitle(title);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onClosed(NewsreadContentHolder holder) {
        NewsDetailsDialog.context().getNewsFeatures().getNewsreadWindowManager().closeWindow();
    }

    @Override
    public void onCancelled() {
        NewsDetailsDialog.context().getNewsFeatures().getNewsreadWindowManager().closeWindow();
    }

    final NewsDetailsDialog dialog;
}
