package jclient.selectmenu;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.PendingRequest;
import jclient.RequestInfo;

import jsecdef.ActionOwner;
import jsecdef.SearchResults;

import standin.AccountServer;

/**
 * Contract search for menus and lookups: the owner receives the results on the event thread.
 */
public class OrderHandler {

    private final Runnable onEmpty;

    /** A handler for menu requests; onEmpty runs when a request finds nothing. */
    public OrderHandler(Runnable onEmpty) {
        this.onEmpty = onEmpty;
    }

    /**
     * A static reader, so package code can get onEmpty without an instance method.
     */
    static Runnable getOnEmpty(OrderHandler handler) {
        return handler.onEmpty;
    }

    /** Searches the text; the owner's onSearchResult gets the instruments found. */
    public static void search(String text, Object filter, ActionOwner owner, Object tag) {
        SearchResults results = new SearchResults();
        // Only one contract is looked up, so the results hold one instrument or none.
        AccountServer.Contract contract = AccountServer.getInstance().findContract(text);
        if (contract != null) {
            Instrument instrument = ClientContext.getInstance().getAccountContext().getInstrument(contract.conid);
            results.add(instrument);
        }
        // Runs on the event thread even when nothing was found, so the owner always gets the call,
        // possibly with empty results.
        SwingUtilities.invokeLater(() -> owner.onSearchResult(new PendingRequest(text), results, new RequestInfo(tag)));
    }
}
