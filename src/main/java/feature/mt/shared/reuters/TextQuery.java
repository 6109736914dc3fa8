/*
 * Asks for one article by its id, which is the query's source. ChainsQuery and ArticleFileQuery
 * extend it and inherit the same key.
 */
package feature.mt.shared.reuters;

import feature.mt.shared.BaseRequest;
import feature.mt.shared.Connection;

/**
 * The text of one article, by its id.
 */
public class TextQuery extends BaseRequest {

    private final String articleId;

    public TextQuery(Connection server, String articleId) {
        super(server);
        this.articleId = articleId;
    }

    @Override
    public String getSource() {
        return articleId;
    }

    @Override
    protected String getParamKey() {
        // This override makes the article id travel under "id" rather than NewsQuery's "source".
        return "id";
    }
}
