package feature.rss;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import feature.mt.client.rss.RssFeedSource;
import feature.rss.details.NewsreadWindowManager;

/**
 * The client's news parts: the newsread window manager, the registry of news requests waiting
 * for their reply, and the news settings (RSS fetching, docking articles into the newsread window).
 */
public class NewsFeatures {

    /**
     * Copy-on-write, so sources can register or unregister while other threads check the set.
     */
    private final Set<RssFeedSource> feeds = new CopyOnWriteArraySet<>();
    private NewsreadWindowManager newsreadWindowManager;
    /**
     * RSS fetching is on until turned off.
     */
    private boolean rssEnabled = true;
    /**
     * Null until the user chooses, so isEnabled can fall back to the caller's default.
     */
    private Boolean docking;

    /**
     * Created on first use, once; synchronized so concurrent first calls share one manager.
     */
    public synchronized NewsreadWindowManager getNewsreadWindowManager() {
        if (newsreadWindowManager == null) {
            newsreadWindowManager = new NewsreadWindowManager();
        }
        return newsreadWindowManager;
    }

    /** The registry of waiting news requests: these features. */
    public NewsFeatures getFeedRegistry() {
        return this;
    }

    public void register(RssFeedSource source) {
        // A set, so registering the same source twice keeps one entry.
        feeds.add(source);
    }

    public void unregister(RssFeedSource source) {
        feeds.remove(source);
    }

    public boolean isRegistered(RssFeedSource source) {
        return feeds.contains(source);
    }

    /** The docking preference: these features. */
    public NewsFeatures getDockPreference() {
        return this;
    }

    /** Whether articles dock into the newsread window; the caller's default until the user chose. */
    public boolean isEnabled(boolean defaultValue) {
        // Example: with no choice made, isEnabled(false) is false; after setDocking(true) it is
        // true for every caller.
        return docking == null ? defaultValue : docking;
    }

    public void setDocking(boolean docking) {
        this.docking = docking;
    }

    public boolean isRssEnabled() {
        return rssEnabled;
    }

    public void setRssEnabled(boolean rssEnabled) {
        this.rssEnabled = rssEnabled;
    }
}
