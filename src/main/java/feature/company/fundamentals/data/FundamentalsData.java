package feature.company.fundamentals.data;

import java.util.HashMap;
import java.util.Map;

/**
 * A company's financial statements: the item catalog, the period columns of each statement and the
 * values by item and column.
 */
public class FundamentalsData {

    private final String title;
    /**
     * Null until set.
     */
    private ItemCatalog itemCatalog;
    private final Map<String, DataTable> tables = new HashMap<>();
    private final Map<String, DataCell> cells = new HashMap<>();

    public FundamentalsData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ItemCatalog getItemCatalog() {
        return itemCatalog;
    }

    public void setItemCatalog(ItemCatalog itemCatalog) {
        this.itemCatalog = itemCatalog;
    }

    public DataTable getTable(DataKey key, DataContext statement) {
        // Null when tableFor was never called for the pair. The key looks like "ANNUAL/INC".
        return tables.get(key + "/" + statement);
    }

    /**
     * The table of the statement's columns, created when first asked for.
     */
    public DataTable tableFor(DataKey key, DataContext statement) {
        // Same key as getTable, so later lookups find this table.
        return tables.computeIfAbsent(key + "/" + statement, k -> new DataTable());
    }

    public DataCell getCell(DataItem item, DataKey key, int column) {
        // The key joins item code, period kind and column, as in "REV/ANNUAL/3". Null when no cell
        // was put.
        return cells.get(item.getCode() + "/" + key + "/" + column);
    }

    public void putCell(String itemCode, DataKey key, int column, DataCell cell) {
        // A later put with the same code, kind and column replaces the cell.
        cells.put(itemCode + "/" + key + "/" + column, cell);
    }
}
