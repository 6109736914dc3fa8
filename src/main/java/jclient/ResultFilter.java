package jclient;

import jsecdef.SearchResult;
import jsecdef.SearchResults;

/**
 * Filters search results for a session: expired contracts are dropped.
 */
public class ResultFilter {

    public SearchResults filter(SearchResults results) {
        // Builds a new SearchResults and leaves the input unchanged. An empty input gives an empty
        // result.
        SearchResults kept = new SearchResults();
        for (SearchResult result : results) {
            if (!result.getDetails().isExpired()) {
                kept.add(result);
            }
        }
        return kept;
    }
}
