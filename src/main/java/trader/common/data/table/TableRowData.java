package trader.common.data.table;

/**
 * A row of a plain data table (not a market data row).
 */
public interface TableRowData {
}
