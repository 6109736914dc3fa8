package jcolumn;

/**
 * A column's kind, used as its table key; ordered and labelled like any other key.
 */
public class ColumnType extends LocalizedKey {

    public ColumnType(int rank, String label) {
        super(rank, label);
    }
}
