/*
 * Displays a QuoteTableModel whose every cell value is the row's OrderEntry, so rendering, cell
 * text and tooltips all ask the Column found at the cell's model column index. View column indices
 * are always converted to model indices first, because the user can reorder columns and the
 * model's layout is indexed by model position. Header mouse events go two ways: a click hands the
 * column to ColumnSorting, and a popup trigger opens the ColumnChooser popup. The header renderer
 * reads the model's current comparator each time it paints, to pick the sort icon.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jclient.OrderEntry;

import jcolumn.sort.SortIconFactory;
import jcolumn.sort.SortableColumn;

import jtable.basic.BasicTable;

/**
 * The table of a quote window: each cell shows its column's text for the row, in the column's
 * colours; a click on a column header sorts the rows by that column and shows the sort icon.
 */
public class QuoteTable extends BasicTable<OrderEntry> {

    /**
     * Kept with its own type so getColumn and getComparator can be called without casting
     * getModel().
     */
    private final QuoteTableModel quoteModel;

    public QuoteTable(QuoteTableModel model) {
        super(model);
        this.quoteModel = model;
        // Registered for Object, so every cell whose column class is Object is drawn by
        // CellRenderer.
        setDefaultRenderer(Object.class, new CellRenderer());
        // Wraps the header's existing renderer, keeping its look and only adding the sort icon.
        getTableHeader().setDefaultRenderer(new HeaderRenderer(getTableHeader().getDefaultRenderer()));
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int viewColumn = columnAtPoint(e.getPoint());
                // columnAtPoint gives -1 for a click past the last column, and such clicks are
                // ignored.
                if (viewColumn >= 0) {
                    Column column = quoteModel.getColumn(convertColumnIndexToModel(viewColumn));
                    ColumnSorting.handleHeaderClick(QuoteTable.this, column, e);
                }
            }

            // Popup triggers arrive on press on some platforms and on release on others, so both
            // events are checked.
            @Override
            public void mousePressed(MouseEvent e) {
                showHeaderPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showHeaderPopup(e);
            }
        });
    }

    /** The header's popup (the column chooser) at a popup trigger over the header. */
    private void showHeaderPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int viewColumn = columnAtPoint(e.getPoint());
            // Right of the last column the popup still opens, with a null column.
            Column column = viewColumn < 0 ? null : quoteModel.getColumn(convertColumnIndexToModel(viewColumn));
            ColumnChooser.headerPopup(this, column).show(getTableHeader(), e.getX(), e.getY());
        }
    }

    public QuoteTableModel getQuoteModel() {
        return quoteModel;
    }

    /** The text the cell at the view position shows. */
    public String getCellText(int row, int viewColumn) {
        Column column = quoteModel.getColumn(convertColumnIndexToModel(viewColumn));
        // getValueAt returns the row object for any column, so the cast yields the row's
        // OrderEntry.
        return column.getCellText((OrderEntry) getValueAt(row, viewColumn));
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        int viewColumn = columnAtPoint(event.getPoint());
        // Outside any cell there is no tooltip.
        if (row < 0 || viewColumn < 0) {
            return null;
        }
        Column column = quoteModel.getColumn(convertColumnIndexToModel(viewColumn));
        return column.getToolTipText(quoteModel, getValueAt(row, viewColumn), event);
    }

    /** Paints a cell with its column's text, alignment and colours. */
    private final class CellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int viewColumn) {
            Column column = quoteModel.getColumn(convertColumnIndexToModel(viewColumn));
            OrderEntry entry = (OrderEntry) value;
            TableCellRenderer own = column.getCellRenderer(quoteModel);
            Component component;
            // A column's own renderer wins; otherwise this label draws the column's text.
            if (own != null) {
                component = own.getTableCellRendererComponent(table, column.getCellText(entry), isSelected, hasFocus, row,
                        viewColumn);
            } else {
                super.getTableCellRendererComponent(table, column.getCellText(entry), isSelected, hasFocus, row, viewColumn);
                // Only LEFT is kept; every other alignment, for example CENTER, becomes RIGHT.
                setHorizontalAlignment(column.getAlignment() == JLabel.LEFT ? JLabel.LEFT : JLabel.RIGHT);
                component = this;
            }
            // Colours are set on every call so a reused component does not keep the previous
            // cell's colours, and they are set before renderCell so the column can still override
            // them.
            component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            column.renderCell(quoteModel, entry, component, isSelected, false);
            return component;
        }
    }

    /** Shows the sort icon on the header of the column the rows are sorted by. */
    private final class HeaderRenderer implements TableCellRenderer {

        private final TableCellRenderer delegate;

        HeaderRenderer(TableCellRenderer delegate) {
            this.delegate = delegate;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int viewColumn) {
            Component component = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, viewColumn);
            // Only a JLabel can take the icon; other components are returned unchanged.
            if (component instanceof JLabel) {
                // Non-sortable columns get a null icon, which clears any icon a reused label may
                // still carry from another column.
                Column column = quoteModel.getColumn(convertColumnIndexToModel(viewColumn));
                ((JLabel) component).setIcon(column instanceof SortableColumn
                        ? SortIconFactory.createIcon((SortableColumn) column, quoteModel, quoteModel.getComparator(), 0)
                        : null);
            }
            return component;
        }
    }
}
