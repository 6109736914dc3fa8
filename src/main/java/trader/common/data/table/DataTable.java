package trader.common.data.table;

import javax.swing.JTable;

/**
 * A table of data rows.
 */
public class DataTable extends JTable {
}
