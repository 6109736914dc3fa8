package feature.rss;

import feature.mt.NewsSource;
import feature.mt.shared.reuters.ResultItem;

/**
 * A headline the user can open: its article id, headline, source and time, and whether its
 * article shows at once or after a short delay.
 */
public class NewsItem {

    private final String id;
    private final String headline;
    private final NewsSource source;
    private final String time;
    /**
     * False delays the article's showing briefly; items from HeadlinesWindow always have it true.
     */
    private final boolean showImmediately;

    public NewsItem(String id, String headline, NewsSource source, String time, boolean showImmediately) {
        this.id = id;
        this.headline = headline;
        this.source = source;
        this.time = time;
        this.showImmediately = showImmediately;
    }

    /** The item of a headline line of a news reply. */
    public static NewsItem of(ResultItem item, boolean showImmediately) {
        // The reply gives only the source id, which fills both NewsSource arguments.
        return new NewsItem(item.getId(), item.getTitle(), new NewsSource(item.getSource(), item.getSource()),
                item.getTime(), showImmediately);
    }

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public NewsSource getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public boolean showImmediately() {
        return showImmediately;
    }

    @Override
    public String toString() {
        // The list shows this text: a time of "09:30" and headline "H" give "09:30  H", with two
        // spaces.
        return time + "  " + headline;
    }
}
