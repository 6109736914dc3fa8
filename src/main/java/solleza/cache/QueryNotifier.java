package solleza.cache;

import solleza.xml.Query;

/** The query an entry sends, and the receiver its results go to. */
class QueryNotifier {

    final ResultReceiver owner;
    final Query query;

    /**
     * Pairs the query with the entry's receiver that takes its results.
     */
    QueryNotifier(ResultReceiver owner, Query query) {
        this.owner = owner;
        this.query = query;
    }
}
