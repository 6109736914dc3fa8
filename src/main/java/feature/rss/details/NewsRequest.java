package feature.rss.details;

/**
 * A request to load a holder's article; cancelled once the holder is closed.
 */
class NewsRequest {

    private final NewsreadContentHolder holder;

    NewsRequest(NewsreadContentHolder holder) {
        this.holder = holder;
    }

    NewsreadContentHolder getCallback() {
        return holder;
    }

    String getArticleId() {
        return holder.getArticleId();
    }

    /**
     * No flag of its own: closing the holder cancels every request made for it.
     */
    boolean isCancelled() {
        return holder.isClosed();
    }
}
