package jalrotor.summary;

import jalrotor.AccountValue;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jcolumn.sort.ColumnComparator;

import jtable.basic.RowList;

/**
 * The summary's rows: top-level summaries in the model's sort order, each expanded group followed
 * by its accounts.
 */
public class SummaryList extends RowList {
    private SummaryTableModel model;

    public SummaryList(SummaryTableModel model) {
        this.model = model;
    }

    public void setModel(SummaryTableModel model) {
        this.model = model;
    }

    /** The row of the spec, at the top level or among a group's accounts; null when there is none. */
    public AccountSummary findBySpec(AccountSpec spec) {
        // Walks the rows in list order, checking each row and then its children, so the first
        // match in that order wins, even inside a collapsed group.
        for (Object row : this) {
            AccountSummary summary = (AccountSummary) row;
            if (summary.getSpec().equals(spec)) {
                return summary;
            }
            AccountSummary child = summary.findChild(spec);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public AccountSummary findByValues(AccountValue[] updates) {
        // Only the first value's spec is looked up; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return findBySpec(updates[0].getSpec());
    }

    /**
     * True when another row lists the summary among its children; each call scans every row and
     * its children.
     */
    private boolean isChild(AccountSummary summary) {
        for (Object row : this) {
            if (row != summary && ((AccountSummary) row).getChildren().contains(summary)) {
                return true;
            }
        }
        return false;
    }

    /** Inserts a top-level summary where the model's order puts it; returns its index. */
    @SuppressWarnings("unchecked")
    public int insertSorted(AccountSummary summary) {
        ColumnComparator comparator = model.getComparator();
        // Without a usable comparator the summary is appended at the end.
        int index = size();
        if (comparator != null && !comparator.hasNoComparator()) {
            for (int i = 0; i < size(); i++) {
                AccountSummary row = (AccountSummary) get(i);
                // Child rows are skipped, so the summary goes before the first top-level row that
                // sorts after it; equal rows stay ahead of it.
                if (!isChild(row) && comparator.compare(summary, row) < 0) {
                    index = i;
                    break;
                }
            }
        }
        add(index, summary);
        return index;
    }

    public void insertAt(AccountSummary summary, int index) {
        add(index, summary);
    }

    /** Sorts the top-level summaries again, keeping each expanded group's accounts under it. */
    @SuppressWarnings("unchecked")
    public void resort() {
        // Only top-level rows are collected; children are put back below their group after
        // sorting.
        List<AccountSummary> top = new ArrayList<>();
        for (Object row : this) {
            if (!isChild((AccountSummary) row)) {
                top.add((AccountSummary) row);
            }
        }
        ColumnComparator comparator = model.getComparator();
        if (comparator != null && !comparator.hasNoComparator()) {
            // List.sort is stable, so rows the comparator ties keep their current order.
            top.sort(comparator);
        }
        // Children of collapsed groups are not added back; only expanded groups get their accounts
        // under them.
        clear();
        for (AccountSummary summary : top) {
            add(summary);
            if (summary.isExpanded()) {
                addAll(summary.getChildren());
            }
        }
    }

    /** The model columns the summary can be sorted by: all of them. */
    public Collection<Integer> getSortColumns() {
        // Null means no restriction: every column can be sorted.
        return null;
    }
}
