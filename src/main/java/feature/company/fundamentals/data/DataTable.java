/*
 * Keeps one statement's period columns in the order they were added. getRow indexes that order and
 * throws for an index outside zero to getRowCount minus one.
 */
package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns (periods) of one statement.
 */
public class DataTable {

    private final List<DataRow> rows = new ArrayList<>();

    public void addRow(DataRow row) {
        rows.add(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public DataRow getRow(int index) {
        return rows.get(index);
    }
}
