package feature.mt.shared.history;

import feature.mt.shared.reuters.NewsQuery;
import feature.mt.shared.Connection;

/**
 * A query for a symbol's historical data.
 */
public class HistoryQuery extends NewsQuery {

    public HistoryQuery(Connection server, String symbol) {
        // Sent under NewsQuery's key "source", since this class does not override it.
        super(server, symbol);
    }
}
