/*
 * Lets the user build an order's condition list in a table: the chosen type is turned into a new
 * condition by the source and appended to the list the table holds, and the selected row is
 * removed from that same list. After each change the table is told to refresh.
 */
package trader.order.condition;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import trader.alert.table.condition.ConditionTable;

/**
 * Edits an order's conditions: the table of conditions, and a chooser of the source's condition
 * types to add one, or remove the selected one.
 */
public class ConditionEditor extends JPanel {

    private final ConditionTable table;
    private final ConditionSource source;
    private final JComboBox<String> typeChooser;

    public ConditionEditor(ConditionTable table, ConditionSource source) {
        super(new BorderLayout());
        this.table = table;
        this.source = source;
        // The chooser is filled once, here, so types the source reports later are not offered.
        typeChooser = new JComboBox<>(source.getConditionTypes().toArray(new String[0]));
        JButton addButton = new JButton("Add");
        addButton.addActionListener(e -> addCondition((String) typeChooser.getSelectedItem()));
        JButton removeButton = new JButton("Remove");
        removeButton.addActionListener(e -> removeSelected());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(typeChooser);
        buttons.add(addButton);
        buttons.add(removeButton);
        add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public ConditionTable getTable() {
        return table;
    }

    /**
     * Edits the list given.
     */
    public void setConditions(List<OrderCondition> conditions) {
        table.setConditions(conditions);
    }

    public List<OrderCondition> getConditions() {
        return table.getConditions();
    }

    public void addCondition(String type) {
        // A null type, as when the chooser is empty, adds nothing.
        if (type != null) {
            table.getConditions().add(source.createCondition(type));
            // The condition went straight into the table's list, so the table must be told to
            // redraw.
            table.conditionsChanged();
        }
    }

    public void removeSelected() {
        // With no row selected this is -1, and nothing is removed.
        int row = table.getSelectedRow();
        if (row >= 0) {
            table.getConditions().remove(row);
            table.conditionsChanged();
        }
    }

    /**
     * Ends an edit in progress, keeping the value typed.
     */
    public void stopEditing() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }
}
