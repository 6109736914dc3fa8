package feature.mt;

import feature.mt.shared.reuters.ReutersArticle;

/**
 * Turns an article into the HTML a news panel shows.
 */
public interface ContentReader {

    /**
     * Returns HTML for a news panel to display, not plain text.
     */
    String toHtml(ReutersArticle article);
}
