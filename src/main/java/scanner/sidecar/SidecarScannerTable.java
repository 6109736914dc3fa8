package scanner.sidecar;

import trader.common.data.table.DataTable;

/**
 * The table of a scanner sidecar.
 */
public class SidecarScannerTable extends DataTable {
}
