package jsecdef;

import java.awt.Window;

import jclient.InputHandler;
import jclient.PendingRequest;

/**
 * Receives the results of a contract search.
 */
public interface SearchCallback extends ActionOwner {

    /**
     * Implementers also supply getWindow, which this interface makes abstract again.
     */
    void onResponse(PendingRequest request, SearchResults results, InputHandler inputHandler);

    /** The results of a menu request, under the name the callback takes them. */
    @Override
    default void process(PendingRequest request, SearchResults results, jclient.ClientLevel level) {
        // Overriding process here ends the process and onSearchResult cycle, so implementers
        // supply onResponse instead.
        onResponse(request, results, level);
    }

    /**
     * The window the search was started from, owner of any menu or dialog it opens.
     */
    Window getWindow();
}
