package feature.mt.shared.reuters;

import feature.mt.shared.Connection;

/**
 * An article as a file (its bytes), by the article's id.
 */
public class ArticleFileQuery extends TextQuery {

    public ArticleFileQuery(Connection server, String articleId) {
        // The article id goes under TextQuery's key "id".
        super(server, articleId);
    }
}
