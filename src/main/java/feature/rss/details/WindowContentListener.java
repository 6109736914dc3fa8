/*
 * Keeps one news window in step with content events. A load shows the holder and retitles the
 * window, a finished load refreshes the toolbar, and a close empties the window. Start, error and
 * cancel events are ignored.
 */
package feature.rss.details;

/**
 * Shows a news window's holder again when it loads, and empties the window when it closes.
 */
class WindowContentListener implements ContentListener {

    private final NewsreadWindow window;

    WindowContentListener(NewsreadWindow window) {
        this.window = window;
    }

    @Override
    public void onLoaded(NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts) {
        window.showContent(holder, NewsreadContentHolder.defaultReader(), null);
        window.setTitle(feature.mt.client.TitleFormatter.format(holder.getTitle()));
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
        NewsreadWindow.updateToolbarOf(window);
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onClosed(NewsreadContentHolder holder) {
        // The holders are compared by identity, so closing any other holder leaves the shown
        // content alone.
        if (NewsreadWindow.holderOf(window) == holder) {
            window.showContent(NewsreadContentHolder.EMPTY, null, null);
        }
    }

    @Override
    public void onCancelled() {
    }
}
