/*
 * Builds the column chooser for a quote table. The constructor lists the layout's current columns
 * as checked, then adds each registry id the layout lacks as unchecked, and records every list
 * item's column id in a map. A click toggles the selected item, except the symbol column, which is
 * required. apply walks the list in its current order and passes the checked ids to the model.
 * open puts the panel in a dialog whose OK calls apply before closing, and headerPopup offers that
 * dialog and a hide entry.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.selector.DisabledItemsModel;
import feature.selector.Feature;
import feature.selector.Selection;
import feature.selector.Selector;

import jclient.ClientContext;

import jtable.basic.TableColumnInfo;

/**
 * The quote table's column chooser, opened from its header's popup: the registry's columns in a
 * movable list, checked while the table shows them (a click checks or unchecks one, the symbol
 * stays); OK shows the checked columns in the list's order. The popup also hides the column clicked.
 */
public class ColumnChooser {

    private final QuoteTableModel model;
    private final DisabledItemsModel items = new DisabledItemsModel();
    /**
     * Maps each list item object to its column id so apply can turn the checked items back into
     * ids; the list panel only holds the items.
     */
    private final Map<Object, Integer> ids = new LinkedHashMap<>();
    private final MovableListPanel panel = new MovableListPanel("Columns", true, true);

    public ColumnChooser(QuoteTableModel model) {
        this.model = model;
        Layout layout = model.getQuoteLayout();
        for (Column column : layout.getColumnObjects()) {
            add(column, true);
        }
        // Ids missing from the table's layout get a fresh column configured against a separate new
        // layout with the same name, so the table's own layout is not passed in.
        for (int id : Columns.registeredIds()) {
            if (layout.findColumn(id) == null) {
                Column column = Columns.create(id);
                column.configure(ClientContext.getInstance(), new Layout(layout.getName()), id);
                add(column, false);
            }
        }
        panel.setModel(items, CheckBoxHeaderRenderer.checkedRenderer);
        // Any click toggles whichever item is selected, and the list is repainted so the changed
        // check mark is drawn; a null selection or the required item is left alone.
        panel.getList().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                TableColumnInfo item = (TableColumnInfo) panel.getList().getSelectedValue();
                if (item != null && !item.isRequired()) {
                    item.setShown(!item.shown());
                    panel.getList().repaint();
                }
            }
        });
    }

    private void add(Column column, boolean shown) {
        String header = column.getHeaderText();
        // A null or empty header falls back to the id as text, for example 905 shows as "905";
        // only the symbol column is marked required.
        TableColumnInfo item = new TableColumnInfo(header == null || header.isEmpty() ? String.valueOf(column.getId()) : header,
                column.getId() == SymbolColumn.ID, shown);
        ids.put(item, column.getId());
        items.add(item);
    }

    public MovableListPanel getPanel() {
        return panel;
    }

    /** Shows the checked columns in the list's order. */
    public void apply() {
        List<Integer> shown = new ArrayList<>();
        // Unchecked items are skipped, so the ids keep the list's current order; if nothing is
        // checked, the model gets an empty list.
        for (Object item : items.getSelection()) {
            if (((TableColumnInfo) item).shown()) {
                shown.add(ids.get(item));
            }
        }
        model.setColumns(shown);
    }

    /** Opens the chooser for the table in a dialog with OK and Cancel. */
    public static JDialog open(QuoteTable table) {
        // Each call builds a fresh chooser, so Cancel simply disposes it and discards any toggles
        // or moves.
        ColumnChooser chooser = new ColumnChooser(table.getQuoteModel());
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(table), "Columns");
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            chooser.apply();
            dialog.dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(chooser.getPanel(), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(320, 420);
        dialog.setLocationRelativeTo(table);
        dialog.setVisible(true);
        return dialog;
    }

    /** The popup of the table's header over the column: the chooser, and hiding the column. */
    static JPopupMenu headerPopup(QuoteTable table, Column column) {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem choose = new JMenuItem("Columns...");
        choose.addActionListener(e -> open(table));
        popup.add(choose);
        // No hide entry is added when no column was clicked or the clicked column is the symbol
        // column.
        if (column != null && column.getId() != SymbolColumn.ID) {
            List<String> names = new ArrayList<>();
            JMenuItem hide = new JMenuItem("Hide " + column.getText());
            // The callback reads names when it runs, not when it is built, so it hides whatever
            // the list holds at that point; onOK runs as soon as the entry is clicked.
            hide.addActionListener(e -> new SelectorMenuListener(column, new Selector(), new Selection(), new Feature(), false,
                    () -> table.getQuoteModel().hideColumns(names), names).onOK());
            popup.add(hide);
        }
        return popup;
    }
}
