package jclient;

import jtable.basic.RowCell;

/**
 * A trading table's model, which remembers the row the user picked.
 */
public class TradingTable extends RowCell<OrderEntry> {

    /**
     * Null until select is called; select(null) clears it again.
     */
    private SelectableRow selected;

    public void select(SelectableRow row) {
        this.selected = row;
    }

    public SelectableRow getSelected() {
        return selected;
    }
}
