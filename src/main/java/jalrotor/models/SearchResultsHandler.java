package jalrotor.models;

import jsecdef.SearchResults;

/**
 * Takes the results of a contract search.
 */
public interface SearchResultsHandler {

    /**
     * Gets the whole result set of one contract search.
     */
    void execute(SearchResults results);
}
