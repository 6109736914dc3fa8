package feature.company;

import jfix.SearchSelection;

import jsecdef.SearchResults;

/**
 * Receives the answer to a company-name search.
 */
public interface SearchListener {

    /**
     * With CompanyService, this runs on the search thread.
     */
    void completed(SearchSelection selection, SearchResults results);
}
