package jclient;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jsecdef.SearchCallback;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

/**
 * The default owner of contract-menu requests: the contracts chosen go to its listeners (the quote
 * table or the order being entered) and are remembered as the last selection.
 */
public class ContractSelection implements SearchCallback {

    /**
     * A copy-on-write list lets a listener add or remove listeners while being notified.
     */
    private final List<Consumer<Instrument>> listeners = new CopyOnWriteArrayList<>();
    private final SearchResults last = new SearchResults();
    private PendingRequest lastRequest;

    public void addListener(Consumer<Instrument> listener) {
        listeners.add(listener);
    }

    public void removeListener(Consumer<Instrument> listener) {
        listeners.remove(listener);
    }

    /** The contracts chosen for the last request. */
    public SearchResults getLast() {
        return last;
    }

    @Override
    public Window getWindow() {
        return ClientContext.getDefaultWindow();
    }

    @Override
    public void onResponse(PendingRequest request, SearchResults results, InputHandler inputHandler) {
        // Compared by identity: a new request clears the last selection, while further responses
        // to the same request add to it.
        if (request != lastRequest) {
            last.clear();
            lastRequest = request;
        }
        last.addAll(results);
        // Every listener gets every result: 3 results and 2 listeners make 6 calls.
        for (SearchResult result : results) {
            for (Consumer<Instrument> listener : listeners) {
                listener.accept(result.getDetails());
            }
        }
        // The request is finished after each response, once the listeners have been told.
        PendingRequest.finish(request);
    }
}
