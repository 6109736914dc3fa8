package feature.mt.client.rss;

import feature.mt.shared.reuters.Article;

/**
 * Takes an article read from a news reply.
 */
public interface RssArticleSource extends RssFeedSource {

    void onArticle(Article article);

    /**
     * Only forwards to onArticle; implement onArticle, not this.
     */
    default void setArticle(Article article) {
        onArticle(article);
    }
}
