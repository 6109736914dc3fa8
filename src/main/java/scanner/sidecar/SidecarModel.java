package scanner.sidecar;

import jclient.OrderEntry;

import jcolumn.sort.SortableModel;

import jtable.basic.RowCell;

/**
 * The model of a scanner sidecar's table; its sort icons are the alternate set.
 */
public abstract class SidecarModel extends RowCell<OrderEntry> implements SortableModel {
}
