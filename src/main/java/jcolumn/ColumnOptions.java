package jcolumn;

/**
 * Options a column model can have set.
 */
public enum ColumnOptions {
    /** The model's rows are primary (option) rows. */
    PRIMARY
}
