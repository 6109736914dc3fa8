package jsecdef;

import java.awt.Window;

import jclient.PendingRequest;
import jclient.RequestInfo;

/**
 * Owns a contract search: receives its results and names the window its dialogs belong to.
 */
public interface ActionOwner {

    /**
     * Each default here calls its twin (onSearchResult and process, getOwnerWindow and getWindow),
     * so an implementer must override one of each pair or the calls go round without end.
     */
    default void onSearchResult(PendingRequest request, SearchResults results, RequestInfo info) {
        // Info that is not a ClientLevel reaches process as a null level.
        process(request, results, info instanceof jclient.ClientLevel ? (jclient.ClientLevel) info : null);
    }

    default Window getOwnerWindow() {
        return getWindow();
    }

    /** The owner's window, under the name the menus use. */
    default Window getWindow() {
        return getOwnerWindow();
    }

    /** Takes the results of a request, under the name the menus use. */
    default void process(PendingRequest request, SearchResults results, jclient.ClientLevel level) {
        onSearchResult(request, results, level);
    }

    /** Hands chosen results on for the request, answering through the handler. */
    default void submit(PendingRequest request, SearchResults results, jclient.RequestHandler handler) {
        // The handler is wrapped in a new ClientLevel on every call.
        process(request, results, new jclient.ClientLevel(handler));
    }
}
