package trader.workspace.predefined;

import jcolumn.Column;
import jtable.basic.ColumnList;

/**
 * Adjusts the columns of predefined layouts.
 */
public class ColumnPresets {

    private ColumnPresets() {
    }

    /** Gives the column of the id its width. */
    public static void setColumnWidth(ColumnList columns, int id, int width) {
        // Every column with the id gets the width; an id no column has changes nothing.
        for (Column column : columns) {
            if (column.getId() == id) {
                column.setWidth(width);
            }
        }
    }
}
