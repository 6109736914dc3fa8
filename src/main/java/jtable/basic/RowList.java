package jtable.basic;

import java.util.ArrayList;

/**
 * The rows of a table model.
 */
public class RowList extends ArrayList<Object> {
}
