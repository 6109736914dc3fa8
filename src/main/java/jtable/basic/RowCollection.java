package jtable.basic;

import java.util.ArrayList;

/**
 * The rows of a table, in the order shown.
 */
public class RowCollection<T> extends ArrayList<T> {
}
