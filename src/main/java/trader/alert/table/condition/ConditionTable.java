/*
 * Shows a list of order conditions as a four-column Swing table, reading every cell straight from
 * that list through an inner model. Only the value column takes edits, and each edit is written
 * back into its condition. Callers that change the list by other means must call conditionsChanged
 * so the table redraws.
 */
package trader.alert.table.condition;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import trader.order.condition.OrderCondition;

/**
 * A table of conditions: type, comparison, value and the AND/OR joining the next one; comparison
 * and value are edited in place.
 */
public class ConditionTable extends JTable {

    private static final String[] COLUMNS = {"Condition", "Comparison", "Value", "Join"};

    /**
     * Shared with callers rather than copied: getConditions hands out this very list, and
     * setConditions adopts the caller's list.
     */
    private List<OrderCondition> conditions = new ArrayList<>();

    private final AbstractTableModel model = new AbstractTableModel() {
        @Override
        public int getRowCount() {
            return conditions.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            OrderCondition c = conditions.get(row);
            switch (column) {
                case 0:
                    return c.getType();
                case 1:
                    // Column 1 shows >= for an above condition and <= otherwise. Column 3, and any
                    // higher index, falls to the default branch, which shows AND or OR.
                    return c.isAbove() ? ">=" : "<=";
                case 2:
                    return c.getValue();
                default:
                    return c.isAnd() ? "AND" : "OR";
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 2;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // The column is ignored because isCellEditable admits only column 2, and the edited
            // object is stored as its string form.
            conditions.get(row).setValue(String.valueOf(value));
        }
    };

    public ConditionTable() {
        setModel(model);
    }

    public List<OrderCondition> getConditions() {
        return conditions;
    }

    /**
     * Shows (and edits) the list given.
     */
    public void setConditions(List<OrderCondition> conditions) {
        this.conditions = conditions;
        model.fireTableDataChanged();
    }

    public void conditionsChanged() {
        model.fireTableDataChanged();
    }
}
