package jsecdef;

/**
 * A contract found by a contract search, as news relates it to an article.
 */
public interface Contract extends SearchResult {
}
