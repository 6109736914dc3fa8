package jcolumn;

/**
 * The label of a column that is listed under a key of its own.
 */
public class ColumnLabel extends LocalizedKey {

    public ColumnLabel(LocalizedKey key) {
        // A null key gives an empty label; the rank is always 0.
        super(0, key == null ? "" : key.getLabel());
    }
}
