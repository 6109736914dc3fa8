/*
 * Parses each XML answer and runs a ResponseDispatcher for it directly on the calling thread.
 * cancel and resume add a target to, or remove it from, a concurrent set that isIrrelevant checks,
 * so answers for a cancelled target can be dropped until the target is resumed.
 */
package solleza.xml;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mivalia.XmlParseException;

import jutils.StringUtils;

import solleza.ResultListener;

/**
 * Turns the history server's XML answers into result sets and hands them to their listener,
 * dropping those of cancelled targets.
 */
public class QueryProcessor {

    private final ResponseParser parser = new ResponseParser();
    /**
     * Uses QueryTarget.equals, which ignores the request context, so cancelling a target also
     * covers any other target with the same instrument, bar size and price source.
     */
    private final Set<QueryTarget> cancelled = Collections.newSetFromMap(new ConcurrentHashMap<QueryTarget, Boolean>());

    public void process(String xml, QueryTarget target, ResultListener sink, boolean replaceExisting, int splitCount) {
        try {
            QueryResponse response = parser.parse2(xml);
            new ResponseDispatcher(this, response, target, replaceExisting, sink, splitCount).run();
        } catch (XmlParseException e) {
            // A parse failure is only logged; the sink gets neither a result nor an error.
            StringUtils.logException(e);
        }
    }

    public void cancel(QueryTarget target) {
        if (target != null) {
            cancelled.add(target);
        }
    }

    public void resume(QueryTarget target) {
        if (target != null) {
            cancelled.remove(target);
        }
    }

    static boolean isIrrelevant(QueryProcessor owner, QueryTarget target, boolean lastResultSet) {
        // A null target never counts as cancelled, and lastResultSet does not change the answer.
        return target != null && owner.cancelled.contains(target);
    }

    static void handleError(QueryProcessor owner, QueryTarget target, QueryError error, ResultListener sink) {
        sink.onError(target, error);
    }
}
