package jtable.row;

/**
 * A row made of other rows (a combination's legs); it is not sorted row by row.
 */
public interface CompositeRow {
}
