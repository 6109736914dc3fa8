package jclient;

import feature.company.ResultDialog;

import jsecdef.SearchResult;

/**
 * Whether a search result belongs to the query an open result dialog shows.
 */
public class SelectionMatcher {

    public static boolean matches(SearchResult result, ResultDialog dialog) {
        String query = dialog.getQuery();
        Instrument found = result.getDetails();
        // A null query never matches. The symbol must match exactly, ignoring case, while the
        // description matches by substring in upper case: "corp" matches "Big Corp Inc".
        return query != null && (query.equalsIgnoreCase(found.getSymbol())
                || found.getDescription() != null && found.getDescription().toUpperCase().contains(query.toUpperCase()));
    }
}
