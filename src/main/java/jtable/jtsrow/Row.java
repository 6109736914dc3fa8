package jtable.jtsrow;

/**
 * A row of a table.
 */
public interface Row {
}
