package feature.mt.shared.reuters;

import feature.mt.shared.Connection;

/**
 * The headlines of one symbol, sent under the key "symbol".
 */
public class HeadlineQuery extends NewsQuery {

    public HeadlineQuery(Connection server, String symbol) {
        super(server, symbol);
    }

    /**
     * Unlike the other news queries, the symbol travels under "symbol", not "source".
     */
    @Override
    protected String getParamKey() {
        return "symbol";
    }
}
