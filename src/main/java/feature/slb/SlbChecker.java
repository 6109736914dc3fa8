package feature.slb;

import jclient.RequestHandler;

import jsecdef.SearchResult;

/**
 * The securities-lending check: a contract that cannot be borrowed stops the request.
 */
public class SlbChecker {

    /** True when the check stops the result; the handler is told why. */
    public boolean check(SearchResult result, RequestHandler handler) {
        // Only a halted contract stops the request, and the message names its symbol.
        if (result.getDetails().isHalted()) {
            handler.onFailure(result.getDetails().getSymbol() + " cannot be borrowed");
            return true;
        }
        return false;
    }
}
