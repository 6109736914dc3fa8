package feature.rss.topnews;

import feature.mt.NewsSource;
import feature.rss.NewsItem;

/**
 * An item of the top news list; its article shows at once.
 */
public class TopNewsItem extends NewsItem {

    public TopNewsItem(String id, String headline, NewsSource source, String time) {
        // The last argument is always true for top news items.
        super(id, headline, source, time, true);
    }
}
