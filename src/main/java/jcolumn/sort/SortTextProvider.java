package jcolumn.sort;

/**
 * Gives the text a row is sorted by.
 */
public abstract class SortTextProvider {

    /**
     * Subclasses give the text an order entry row is sorted by.
     */
    public abstract String getSortText(jclient.OrderEntry entry);
}
