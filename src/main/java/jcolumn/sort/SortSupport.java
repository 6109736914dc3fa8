package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;

import obtator.trader.common.Disposable;

/**
 * Sorts a sortable table by the clicked header column: a first click sorts ascending, a second
 * click on the same column descending.
 */
public class SortSupport implements Disposable {
    private final JTable table;
    private final MouseListener listener;

    private SortSupport(JTable table) {
        this.table = table;
        this.listener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A point outside every column gives -1, which sortBy rejects.
                sortBy(table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())));
            }
        };
        // The listener stays on the header until destroy removes it.
        table.getTableHeader().addMouseListener(listener);
    }

    public static Disposable install(JTable table) {
        return new SortSupport(table);
    }

    /** Sorts the table by the model column; false when the column can't sort. */
    public boolean sortBy(int column) {
        // The model must be sortable and the table must be able to re-sort itself.
        if (!(table.getModel() instanceof SortableModel) || !(table instanceof Sortable)) {
            return false;
        }
        SortableModel model = (SortableModel) table.getModel();
        if (column < 0 || !model.isSortable(column)) {
            return false;
        }
        SortableColumn sortable = model.getSortableColumn(column);
        ColumnComparator current = model.getComparator();
        // Descending only when the model is already sorted ascending by this same column; any
        // other column starts ascending.
        boolean descending = current != null && current.matches(sortable, model) && !current.isDescending();
        ColumnComparator comparator = new ColumnComparator(sortable.comparatorFor(model), descending);
        model.setComparator(comparator);
        ((Sortable) table).sort();
        return true;
    }

    @Override
    public void destroy() {
        // After this, header clicks no longer sort the table.
        table.getTableHeader().removeMouseListener(listener);
    }
}
