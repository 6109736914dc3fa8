/*
 * Delivers one parsed query response to a result sink when run as a task. Result sets pass through
 * QueryProcessor's relevance check and are then either sent whole or split into chunks. Errors go
 * to the processor's error handler, and any other response type is only logged.
 */
package solleza.xml;

import solleza.ResultListener;

import jutils.StringUtils;

class ResponseDispatcher implements Runnable {
    final QueryResponse response;
    final QueryTarget listener;
    final boolean replaceExisting;
    final ResultListener sink;
    final int splitCount;
    final QueryProcessor owner;

    ResponseDispatcher(final QueryProcessor owner, final QueryResponse response, final QueryTarget listener, final boolean replaceExisting, final ResultListener sink, final int splitCount) {
        this.owner = owner;
        this.response = response;
        this.listener = listener;
        this.replaceExisting = replaceExisting;
        this.sink = sink;
        this.splitCount = splitCount;
    }

    @Override
    public void run() {
        if (response instanceof ResultSet) {
            final ResultSet set = (ResultSet) response;
            // Comparing with the literal keeps a missing last flag as false rather than failing on
            // null.
            final boolean lastResultSet = "true".equals(set.getLast());
            final boolean irrelevant = QueryProcessor.isIrrelevant(owner, listener, lastResultSet);
            if (!irrelevant) {
                // With replaceExisting set, the set may be split into up to splitCount chunks by
                // ResultSplitter; otherwise the sink gets it in one call.
                if (replaceExisting) {
                    ResultSplitter.dispatch(listener, set, sink, splitCount);
                } else {
                    sink.onResult(listener, set);
                }
            }
        } else if (response instanceof QueryError) {
            QueryProcessor.handleError(owner, listener, (QueryError) response, sink);
        } else {
            StringUtils.logError("Unexpected type of response:" + response);
        }
    }
}
