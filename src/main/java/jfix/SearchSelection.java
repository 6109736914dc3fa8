package jfix;

/**
 * The query a company search answered.
 */
public class SearchSelection {

    private final String query;

    /**
     * The query is kept as given, and null is not rejected.
     */
    public SearchSelection(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
