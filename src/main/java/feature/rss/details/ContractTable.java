/*
 * Shows instruments in a table without a header and hands rendering and tooltips to the row cell's
 * columns. The constructor clamps fixed-width columns to their width range; getCellRenderer,
 * prepareRenderer and getToolTipText each look up the column for a view index through the model
 * and let it draw, style or explain the row's instrument.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.Instrument;

import jtable.basic.BasicTable;
import jtable.basic.FixedWidthColumn;
import jtable.basic.IColumn;
import jtable.basic.NonEditableColumn;
import jtable.basic.RowCell;

/**
 * The table of the contract list: each cell drawn and explained by its column.
 */
class ContractTable extends BasicTable<Instrument> {

    private final RowCell<Instrument> model;

    ContractTable(ContractListPanel panel, RowCell<Instrument> model, List<IColumn> columns, Object layout) {
        super(model, columns);
        this.model = model;
        setTableHeader(null);
        // a fixed-width column keeps its width
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i) instanceof FixedWidthColumn) {
                FixedWidthColumn fixed = (FixedWidthColumn) columns.get(i);
                getColumnModel().getColumn(i).setMinWidth(fixed.getMinWidth());
                getColumnModel().getColumn(i).setMaxWidth(fixed.getPreferredWidth());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private NonEditableColumn<Instrument, RowCell<Instrument>> column(int viewColumn) {
        // View indexes are converted to model indexes first, so columns the user has moved still
        // find their own column object.
        return (NonEditableColumn<Instrument, RowCell<Instrument>>) model.columnAt(convertColumnIndexToModel(viewColumn), -1);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        return column(column).getCellRenderer(model);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        boolean selected = isRowSelected(row);
        // The row is converted the same way, so a sorted or filtered view styles the right
        // instrument; focus counts only for a selected row.
        column(column).configureRenderer(model, model.getRowObject(convertRowIndexToModel(row)), c, selected,
                selected && hasFocus());
        return c;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        int column = columnAtPoint(event.getPoint());
        // A point outside every cell gets no tooltip.
        if (row < 0 || column < 0) {
            return null;
        }
        return column(column).getToolTip(model, model.getRowObject(convertRowIndexToModel(row)), event);
    }
}
