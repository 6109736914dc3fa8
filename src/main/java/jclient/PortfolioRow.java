package jclient;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jtable.row.RowTree;

/**
 * A row of the portfolio page: its key, account, numeric values by column id, the rows below it
 * and the tree it belongs to.
 */
public class PortfolioRow extends OrderEntry {
    private final String rowKey;
    private final AccountSpec accountSpec;
    /**
     * Values are keyed by column id; setDouble on an existing id replaces the old value.
     */
    private final Map<Integer, Double> values = new HashMap<>();
    private final List<OrderEntry> children = new ArrayList<>();
    private RowTree table;

    public PortfolioRow(String rowKey, AccountSpec accountSpec) {
        super(null);
        this.rowKey = rowKey;
        this.accountSpec = accountSpec;
    }

    public String getRowKey() {
        return rowKey;
    }

    @Override
    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    /** The value of a column; Double.MAX_VALUE when the row has none. */
    public double getDouble(int columnId, boolean current) {
        Double value = values.get(columnId);
        // Double.MAX_VALUE is the no-value marker that the P&L code also checks. The current flag
        // is not used.
        return value == null ? Double.MAX_VALUE : value;
    }

    public void setDouble(int columnId, double value) {
        values.put(columnId, value);
    }

    /**
     * Returns the live list, so a caller's changes change the row's children.
     */
    public List<OrderEntry> getChildren() {
        return children;
    }

    public RowTree getTable() {
        return table;
    }

    public void setTable(RowTree table) {
        this.table = table;
    }
}
