package trader.model;

import jclient.OrderEntry;

import jcolumn.sort.SortableModel;

import jtable.basic.RowCell;

/**
 * The model of a trading page's table; its sort icons are the alternate set.
 */
public abstract class TraderModel extends RowCell<OrderEntry> implements SortableModel {
}
