package solleza.xml;

/** What the history server answers to a query: a result set or an error. */
public interface QueryResponse {
}
