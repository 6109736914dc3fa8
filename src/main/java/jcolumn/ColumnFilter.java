package jcolumn;

public interface ColumnFilter {

    default boolean accept(jcolumn.Column column) {
        return false;
    }
}
