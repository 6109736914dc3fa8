/*
 * Runnable that, when run, asks the newsread window manager to show the given top news item for
 * its owner, with no query passed.
 */
package feature.rss.details;

/**
 * Opens a top news item's article for its owner.
 */
class CustomRenderer implements Runnable {

    private final NewsreadWindowManager manager;
    private final feature.rss.topnews.TopNewsItem item;
    private final Object owner;

    CustomRenderer(NewsreadWindowManager manager, feature.rss.topnews.TopNewsItem item, Object owner) {
        this.manager = manager;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void run() {
        manager.show(item, null, owner);
    }
}
