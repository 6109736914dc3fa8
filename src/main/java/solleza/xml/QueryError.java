/*
 * Carries a refused query's id, error code and message. QueryProcessor passes it to the listener's
 * onError, and toString shows the code and message.
 */
package solleza.xml;

/** The history server's refusal of a query. */
public class QueryError implements QueryResponse {

    private String query;
    private String code;
    private String message;

    public String getQuery() {
        return query;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "QueryError[" + code + " " + message + "]";
    }
}
