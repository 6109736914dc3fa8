/*
 * Sorts table rows for a view in two ways: sortRows hands the work to the row collection itself,
 * while sortAndCopy builds a separate sorted list of plain rows using RowComparator. Snapshot rows
 * are recognised by the item type of their instrument.
 */
package jcolumn.sort;

import java.util.Collections;
import java.util.Comparator;

import jclient.Instrument;
import jclient.OrderEntry;
import jclient.SortedRows;
import jclient.TableView;
import jclient.record.SortParams;

import jcolumn.Column;

import jfix.ItemType;

import jtable.row.CompositeRow;
import jtable.row.SortableRowCollection;

public class RowSorter extends AbstractRowSorter {
    public RowSorter(TableView view) {
        super(view);
    }

    @Override
    public void prepareRows(jtable.basic.RowCollection<OrderEntry> rows) {
    }

    @Override
    public jtable.basic.RowCollection restoreRows(jtable.basic.RowCollection rows) {
        return null;
    }

    @Override
    public jtable.basic.RowCollection sortRows(jtable.basic.RowCollection rows, Column column, Comparator comp,
            SortParams params) {
        // The rows must be a SortableRowCollection; any other collection fails the cast.
        return ((SortableRowCollection) rows).sortBy(this, comp);
    }

    public SortedRows sortAndCopy(jtable.basic.RowCollection<OrderEntry> rows, Comparator comp) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        // A copy is made only when no row is a CompositeRow; otherwise null is returned and
        // nothing is sorted.
        if (!allRowsPlain(rows)) {
            return null;
        }

        SortedRows sorted = new SortedRows();
        for (OrderEntry orderEntry : rows) {
            sorted.add(orderEntry);
            if (bypass) {
                return sorted;
            }
        }

        // Collections.sort is stable, so rows that RowComparator ranks as equal keep their
        // original relative order.
        Collections.sort(sorted, new RowComparator(this, comp));
        return sorted;
    }

    /**
     * A row without an instrument is never treated as a snapshot.
     */
    private static boolean isSnapshotRow(OrderEntry row) {
        Instrument instrument = row.getInstrument();
        if (!SnapshotSortableTickerColumn.bypass) {
            if (instrument == null) {
                return false;
            }

            instrument = row.getInstrument();
        }

        boolean snapshot = instrument.getItemType() == ItemType.SNAPSHOT;
        return snapshot;
    }

    /**
     * Returns false at the first CompositeRow and true otherwise, including for an empty
     * collection.
     */
    private static boolean allRowsPlain(jtable.basic.RowCollection<OrderEntry> rows) {
        boolean composite;
        for (OrderEntry row : rows) {
            composite = row instanceof CompositeRow;
            if (!SnapshotSortableTickerColumn.bypass) {
                if (!composite) {
                    continue;
                }

                composite = false;
            }

            return composite;
        }

        return true;
    }

    static boolean isSnapshot(OrderEntry recs) {
        return isSnapshotRow(recs);
    }
}
