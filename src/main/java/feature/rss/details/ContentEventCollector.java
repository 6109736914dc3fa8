package feature.rss.details;

import java.util.Collection;

/**
 * Collects the content a holder loads while a window slot is looked up, to replay it on the frame.
 */
class ContentEventCollector implements ContentListener {

    /**
     * The caller's own collection, not a copy, so the caller sees each event as it is added.
     */
    private final Collection<ContentEvent> events;

    /**
     * The manager is not kept.
     */
    ContentEventCollector(NewsreadWindowManager manager, Collection<ContentEvent> events) {
        this.events = events;
    }

    @Override
    public void onLoaded(NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts) {
        events.add(new ContentEvent(holder, source, contracts));
    }

    /**
     * Only loads are recorded; start, finish, error, close and cancel are ignored.
     */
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
    }

    @Override
    public void onCancelled() {
    }
}
