package jcolumn;

/**
 * Static helper only, holding no state.
 */
public class TrailingKeyColumn {

    /** The row's trailing key; rows carry none, so it is null and the comparator keeps their order. */
    public static jfix.TrailingKey getTrailingKey(jclient.OrderEntry row) {
        return null;
    }
}
