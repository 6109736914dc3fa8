package feature.mt.shared.reuters;

import feature.mt.shared.Connection;

/**
 * The articles of a news chain: those about the same contracts as the article given.
 */
public class ChainsQuery extends TextQuery {

    public ChainsQuery(Connection server, String articleId) {
        // The article id goes under TextQuery's key "id".
        super(server, articleId);
    }
}
