/*
 * Records the arguments of one onLoaded call, the content holder, its news source and its related
 * contracts, so a collector can keep the event and replay it later on a frame.
 */
package feature.rss.details;

/**
 * A holder's content loaded: the holder, its source and its related contracts.
 */
class ContentEvent {

    private final NewsreadContentHolder holder;
    private final feature.mt.NewsSource source;
    private final RelatedContracts contracts;

    ContentEvent(NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts) {
        this.holder = holder;
        this.source = source;
        this.contracts = contracts;
    }

    NewsreadContentHolder getHolder() {
        return holder;
    }

    feature.mt.NewsSource getSource() {
        return source;
    }

    RelatedContracts getContracts() {
        return contracts;
    }
}
