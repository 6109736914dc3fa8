package jclient;

import java.util.ArrayList;

/**
 * Rows in their sorted order.
 */
public class SortedRows extends ArrayList<OrderEntry> {
}
