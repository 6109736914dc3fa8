package jsecdef;

import jfix.ItemType;

/**
 * One contract a search found.
 */
public interface SearchResult {

    /** The kind of menu entry whose search found it. */
    ItemType getType();

    String getExchange();

    /**
     * Set by whoever made the result, not read from its details.
     */
    int getId();

    jclient.Instrument getDetails();
}
