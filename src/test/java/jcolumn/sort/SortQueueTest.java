/*
 * Tests sorting over a TableView of quote rows ordered by symbol through the shared BY_SYMBOL
 * comparator. RowSorter can sort a copy or the view's own rows, SortingColumn sorts grouped rows
 * and tracks a sort state, and ColumnComparator reverses a comparator for descending order. The
 * queue test wraps SnapshotRequests in ScheduledTasks and checks their compareTo order by
 * timestamp and then sequence, then runs a request whose record has a different owner.
 */
package jcolumn.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Comparator;

import jclient.IRecObservable;
import jclient.Instrument;
import jclient.OrderEntry;
import jclient.QuoteEntry;
import jclient.RecordObservers;
import jclient.SortedRows;
import jclient.TableView;
import jclient.popup.SortType;
import jclient.record.ObservedRecord;

import jcolumn.Column;

import jfix.ItemType;

import org.junit.Test;

/**
 * Sorting of rows: the row sorter, group sorting, the column comparator and the snapshot queue.
 */
public class SortQueueTest {

    /**
     * Rows are QuoteEntry objects typed as OrderEntry, each on a stock instrument with the given
     * symbol.
     */
    private static OrderEntry row(String symbol) {
        return new QuoteEntry(new Instrument(symbol, ItemType.STOCK, "SMART", "USD"));
    }

    private static final Comparator<OrderEntry> BY_SYMBOL = Comparator.comparing(e -> e.getInstrument().getSymbol());

    @Test
    public void rowSorterAndGroupSortingOrderTheViewsRows() {
        TableView view = new TableView();
        OrderEntry c = row("C");
        OrderEntry a = row("A");
        OrderEntry b = row("B");
        view.getRows().addAll(Arrays.asList(c, a, b));
        RowSorter sorter = new RowSorter(view);
        view.setSorter(sorter);

        // sortAndCopy returns a sorted copy A, B, C and leaves the view's rows in their insertion
        // order C, A, B.
        SortedRows copy = sorter.sortAndCopy(view.getRows(), BY_SYMBOL);
        assertEquals(Arrays.asList(a, b, c), copy);
        assertEquals(Arrays.asList(c, a, b), view.getRows());

        // With the descending comparator and null for the other arguments, sort reorders the
        // view's own rows in place to C, B, A.
        sorter.sort(null, new ColumnComparator<>(BY_SYMBOL, true), null);
        assertEquals(Arrays.asList(c, b, a), view.getRows());

        SortingColumn grouping = new SortingColumn(view);
        // sortGrouped returns A, B, C ascending by symbol even though the view's rows are now in
        // descending order.
        assertEquals(Arrays.asList(a, b, c), grouping.sortGrouped(view.getRows(), null, BY_SYMBOL, null));
        // No sort has been chosen for the row, so its sort type is null; after clearSort the
        // column reports itself unsorted with a null type.
        assertNull(grouping.getSortTypeFor(a, null));
        grouping.clearSort();
        assertTrue(!grouping.isSorted());
        assertSame(null, grouping.getSortType());
    }

    @Test
    public void snapshotRequestsAreQueuedByTimestampThenSequence() {
        // Each RecordObservers::new expression at its own place in the source yields its own
        // object, so the one used for the foreign request below is a different owner from this
        // one.
        IRecObservable owner = RecordObservers::new;
        ObservedRecord record = new ObservedRecord();
        record.setOwner(owner, null);
        // timestamps further apart than the int range still order by their sign
        ScheduledTask early = new ScheduledTask(new SnapshotRequest(record, owner, 0L, 2, false, null), AccessTag.INSTANCE);
        // The timestamps differ by 5,000,000,000, more than Integer.MAX_VALUE, and the early
        // request carries the higher sequence 2, so only the timestamp decides this order.
        ScheduledTask late = new ScheduledTask(new SnapshotRequest(record, owner, 5_000_000_000L, 1, false, null),
                AccessTag.INSTANCE);
        assertTrue(early.compareTo(late) < 0);
        assertTrue(late.compareTo(early) > 0);
        // With equal timestamps the sequence decides: 2 comes before 3.
        ScheduledTask sameTime = new ScheduledTask(new SnapshotRequest(record, owner, 0L, 3, false, null), AccessTag.INSTANCE);
        assertTrue(early.compareTo(sameTime) < 0);

        // a request whose record belongs to another owner finishes without work
        SnapshotRequest foreign = new SnapshotRequest(record, RecordObservers::new, 1L, 4, false, null);
        // execute is called directly, so isFinished can be checked as soon as it returns.
        foreign.getTask().execute();
        assertTrue(foreign.isFinished());
    }

    @Test
    public void sortTypesTellGroupAndDeactivatingSorts() {
        assertTrue(SortType.SORT_THIS_GROUP.thisGroup());
        assertTrue(SortType.DEACTIVATE_SORT.deactivate());
        Column column = new Column();
        ColumnComparator<OrderEntry> descending = new ColumnComparator<>(BY_SYMBOL, true);
        // Descending reverses the symbol order, so A compares after B.
        assertTrue(descending.compare(row("A"), row("B")) > 0);
        assertTrue(descending.isDescending());
        // A new Column reports id 0.
        assertEquals(0, column.getId());
    }
}
