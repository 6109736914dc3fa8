package feature.rss.details;

/**
 * Told what happens to a holder's content: loaded (with its source and related contracts),
 * errors, closed or cancelled.
 */
interface ContentListener {

    /**
     * Also called on each back or forward move, not only after a fetch.
     */
    void onLoaded(NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts);

    void onLoadStarted();

    void onLoadFinished();

    void onError(String message);

    void onClosed(NewsreadContentHolder holder);

    void onCancelled();
}
