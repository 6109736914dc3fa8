package feature.slb;

import jclient.RequestHandler;

import jsecdef.SearchResult;

/**
 * The limit check: a contract that is halted or expired stops a limit request.
 */
public class LimitChecker {

    /** True when the check stops the result; the handler is told why. */
    public boolean check(SearchResult result, RequestHandler handler) {
        // A contract that is either halted or expired stops the request, and the message names its
        // symbol.
        if (result.getDetails().isHalted() || result.getDetails().isExpired()) {
            handler.onFailure(result.getDetails().getSymbol() + " takes no limit orders now");
            return true;
        }
        return false;
    }
}
