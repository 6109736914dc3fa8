package jsecdef;

/**
 * The answer to a contract search: the results found.
 */
public class SearchReply {

    /**
     * The list given, not a copy; may be null.
     */
    private final SearchResults results;

    public SearchReply(SearchResults results) {
        this.results = results;
    }

    public SearchResults getResults() {
        return results;
    }
}
