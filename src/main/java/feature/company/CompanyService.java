package feature.company;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientContext;

import jfix.SearchSelection;

import jsecdef.SearchResults;

/**
 * The company-name search service: queries run on their own thread and answer their listener,
 * unless the query was withdrawn first.
 */
public class CompanyService {

    private static final CompanyService INSTANCE = new CompanyService();

    /**
     * Keyed by query text. Only the listener still stored when a search finishes is answered.
     */
    private final Map<String, SearchListener> running = new ConcurrentHashMap<>();
    /**
     * Not read by query here.
     */
    private boolean restricted;

    public static CompanyService getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return true;
    }

    /** Restricted searches look at stocks only. */
    public void setActive(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isRestricted() {
        return restricted;
    }

    /** Starts a search for the text and returns the query it answers. */
    public String query(String text, SearchListener listener) {
        // A second query for the same text replaces the first listener before either search
        // finishes.
        running.put(text, listener);
        Thread t = new Thread(() -> {
            SearchResults results = ClientContext.getInstance().getContractService().searchCompany(text);
            // Removing before answering answers each stored listener at most once and tells
            // withdrawn queries apart.
            SearchListener l = running.remove(text);
            if (l != null) {
                // Runs on the search thread, not the Swing event thread.
                l.completed(new SearchSelection(text), results);
            }
        }, "company-search");
        // A daemon thread, so a pending search does not keep the application from exiting.
        t.setDaemon(true);
        t.start();
        return text;
    }

    /** Withdraws the listener's running search for the text. */
    public void search(String text, SearchListener listener) {
        // Removes only when this exact listener is still stored, so it leaves a newer listener for
        // the same text in place.
        running.remove(text, listener);
    }
}
