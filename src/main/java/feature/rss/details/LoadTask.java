package feature.rss.details;

/**
 * Tells a loaded holder's listeners, on the event thread, unless its request was cancelled.
 */
class LoadTask implements Runnable {

    private final NewsRequest request;

    LoadTask(NewsreadWindowManager manager, NewsRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Checked when run, not when queued, so a holder closed in between is not told.
        if (!request.isCancelled()) {
            request.getCallback().fireLoaded();
        }
    }
}
