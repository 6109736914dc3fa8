package jcolumn;

import scanner.sidecar.SidecarScannerTable;
import trader.common.data.table.DataTable;

/**
 * A filter for the columns of a table, which excludes
 * one column from sidecar scanner tables
 * 
 * 
 */
public class SidecarColumnFilter {

    /**
     * Excludes column 59 from sidecar scanner tables
     * 
     * @param table
     *            The table
     * @param column
     *            The column
     * @return True if column can be added to the specified table
     */
    public static boolean isAllowed(DataTable table, Column column) {
        // Null arguments are rejected, not allowed.
        if (table == null || column == null) {
            return false;
        }
        if (table instanceof SidecarScannerTable) {
            int id = column.getId();
            // Only sidecar scanner tables exclude id 59; every other table allows all columns.
            return (id != 59);
        }
        return true;
    }
}
