/*
 * Adds a per-group mode to column sorting: when the active sort type is a this-group sort, only
 * the rows between the selected row and the next group boundary are reordered, and all other rows
 * stay in place. applySort records the mode and the selected row's choice, resetSort and clearSort
 * drop them and ask the view's sorter to resort, and sortGrouped reads the recorded mode on each
 * sort. groupEndIndex and isGroupRow locate group boundaries. The comments follow the path taken
 * with SnapshotSortableTickerColumn.bypass false.
 */
package jcolumn.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import jclient.OrderEntry;
import jclient.SortedRows;
import jclient.TableView;
import jclient.popup.SortType;
import jclient.record.SortParams;

import jcolumn.Column;

import jtable.basic.IColumn;

public class SortingColumn extends AbstractSortingColumn {

    /**
     * Holds the sort choice applySort records for each row, keyed by the selected row and emptied
     * by resetSort. Collections.synchronizedMap uses the map itself as its lock.
     */
    private final Map<OrderEntry, SortEntry> sortedRows;
    /**
     * The active group sort mode: null until applySort or resetSort sets it, and DEACTIVATE_SORT
     * after a reset.
     */
    private SortType sortType;

    /**
     * True when at least one row has a recorded sort choice.
     */
    public boolean isSorted() {
        int size = this.sortedRows.size();
        if (!SnapshotSortableTickerColumn.bypass) {
            size = size > 0 ? 1 : 0;
        }

        return (size & 1) != 0;
    }

    public SortType getSortType() {
        return this.sortType;
    }

    public SortingColumn(TableView col) {
        super(col);
        this.sortedRows = Collections.synchronizedMap(new HashMap<>());
    }

    @Override
    protected SortedRows sortGrouped(jtable.basic.RowCollection rows, Column column, Comparator comparator,
            SortParams params) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        SortType type = this.sortType;
        if (!bypass) {
            if (type != null) {
                type = this.sortType;
                if (!bypass) {
                    // In this-group mode the result is rebuilt in pieces: the rows before the
                    // selection, the selected row, the sorted group body, then the rest. With 10
                    // rows, the selection at 3 and the next group at 7, rows 0 to 3 are kept, the
                    // span from 4 up to 7 goes to sortRange, and rows 7 to 9 follow unchanged.
                    if (type.thisGroup()) {
                        SortedRows result = new SortedRows();
                        // Two fresh, empty maps that are passed through sortRange to finishSort.
                        Map first = new HashMap();
                        Map second = new HashMap();
                        // The table's selected row is converted to an index into rows.
                        int selected = TableView.toRowIndex(rows, this.getView().getTable().getSelectedRow());
                        int groupEnd = selected;
                        if (!bypass) {
                            // When no row is selected there is nothing to sort within, so every
                            // row keeps its order.
                            if (groupEnd < 0) {
                                for (int index = 0; index < rows.size(); ++index) {
                                    result.add((OrderEntry) rows.get(index));
                                }
                                return finishSort(result, first, second);
                            }

                            // The group body ends where TableView.nextGroupIndex finds the next
                            // group, searching from the row after the selection.
                            groupEnd = TableView.nextGroupIndex(rows, selected + 1);
                        }

                        // rows before the selected one keep their order
                        for (int index = 0; index < selected; ++index) {
                            result.add((OrderEntry) rows.get(index));
                            if (bypass) {
                                return finishSort(result, first, second);
                            }
                        }

                        result.add((OrderEntry) rows.get(selected));
                        if (bypass) {
                            return result;
                        }

                        // only the rows of the selected group are sorted
                        result.addAll(sortRange(rows, column, comparator, selected + 1, groupEnd, first, second,
                                params));
                        // A negative group end means no tail rows are appended after the sorted
                        // range.
                        if (groupEnd >= 0) {
                            for (int index = groupEnd; index < rows.size(); ++index) {
                                result.add((OrderEntry) rows.get(index));
                                if (bypass) {
                                    return result;
                                }
                            }
                        }

                        return finishSort(result, first, second);
                    }
                }

                type = this.sortType;
            }
        }

        // Any other active mode that does not deactivate is cleared before the default sort, and
        // clearSort also asks the view's sorter to resort.
        if (type != null) {
            if (!bypass) {
                if (!this.sortType.deactivate()) {
                    this.clearSort();
                }
            }
        }

        return super.sortGrouped(rows, column, comparator, params);
    }

    /**
     * Returns a row's recorded sort type only when it was recorded against a column that compares
     * equal to name. An unknown row, a missing entry or a null column gives null, and name must be
     * a Column.
     */
    public SortType getSortTypeFor(OrderEntry key, IColumn name) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        SortType result = null;
        Map<OrderEntry, SortEntry> lock = this.sortedRows;
        // Holding the synchronized map's own lock keeps containsKey and get consistent with
        // concurrent put and clear calls.
        synchronized (lock) {
            Map entries = this.sortedRows;
            OrderEntry row = key;
            if (!bypass) {
                if (!entries.containsKey(row)) {
                    return null;
                }

                entries = this.sortedRows;
                row = key;
            }

            SortEntry entry = (SortEntry) entries.get(row);
            Column column;
            if (!bypass) {
                column = entry == null ? null : SortEntry.columnOf(entry);
            } else {
                column = SortEntry.columnOf(entry);
            }

            if (!bypass) {
                if (column == null) {
                    return null;
                }
            }

            if (column.compareTo((Column) name) == 0) {
                result = SortEntry.sortTypeOf(entry);
            }

            return result;
        }
    }

    /**
     * Applies a sort choice and reports whether anything changed, repainting the table when it
     * did. Any group type other than this-group, including null, resets all group sorting and
     * returns true. A this-group type is recorded only when rows and column are given and a row is
     * selected: the mode becomes groupType and the selected row maps to value and column. In every
     * other case nothing changes and false is returned.
     */
    public boolean applySort(SortType value, SortType groupType, jtable.basic.RowCollection rows, Column column) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        int changed = 0;
        int state;
        done: {
            grouped: {
                groupCheck: {
                    if (!bypass) {
                        if (groupType != null) {
                            state = groupType.thisGroup() ? 1 : 0;
                            if (bypass) {
                                break grouped;
                            }

                            if (state != 0) {
                                break groupCheck;
                            }
                        }

                        // resetSort(false) clears even when no group sort was active, so this path
                        // always counts as a change.
                        this.resetSort(false);
                        changed = 1;
                    }

                    if (!bypass) {
                        state = changed;
                        break done;
                    }
                }

                // Only the this-group branch reaches this line, so state becomes 1 here.
                state = groupType.thisGroup() ? 1 : 0;
            }

            if (!bypass) {
                if (state != 0 && rows != null && column != null) {
                    // The view's selected row as an index into rows; it is negative when no row is
                    // selected.
                    int selected = TableView.toRowIndex(rows, this.getView().getTable().getSelectedRow());
                    state = selected;
                    if (!bypass) {
                        if (state >= 0) {
                            this.sortType = groupType;
                            OrderEntry row = (OrderEntry) rows.get(selected);
                            this.sortedRows.put(row, new SortEntry(value, column));
                            changed = 1;
                        }

                        state = changed;
                    }
                } else {
                    state = changed;
                }
            }
        }

        if (!bypass) {
            if (state != 0) {
                this.getView().getTable().repaint();
            }

            state = changed;
        }

        return state != 0;
    }

    /**
     * True when the view's selected row maps to a valid row index.
     */
    public boolean hasSelectedRow() {
        int index = TableView.toRowIndex(this.getView().getRows(), this.getView().getTable().getSelectedRow());
        if (!SnapshotSortableTickerColumn.bypass) {
            index = index >= 0 ? 1 : 0;
        }

        return (index & 1) != 0;
    }

    /**
     * Resets only when a group mode that does not deactivate is active.
     */
    public void clearSort() {
        this.resetSort(true);
    }

    /**
     * With onlyIfActive set, returns without resorting when the mode is null or already
     * deactivates. Otherwise it installs DEACTIVATE_SORT, drops all recorded rows and asks the
     * view's sorter to resort the view.
     */
    private void resetSort(boolean onlyIfActive) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        if (!bypass) {
            if (onlyIfActive) {
                SortType type = this.sortType;
                if (!bypass) {
                    if (type == null) {
                        return;
                    }

                    type = this.sortType;
                }

                if (type.deactivate()) {
                    return;
                }
            }

            this.sortType = SortType.DEACTIVATE_SORT;
            this.sortedRows.clear();
        }

        this.getView().getSorter().resort(this.getView());
    }

    /**
     * Falls back to the collection's row at index when the superclass finds none; a negative index
     * still gives null.
     */
    @Override
    protected OrderEntry rowAt(jtable.basic.RowCollection rows, int index) {
        OrderEntry row = super.rowAt(rows, index);
        OrderEntry result = row;
        if (!SnapshotSortableTickerColumn.bypass) {
            if (row != null) {
                return row;
            }

            result = row;
            if (index >= 0) {
                result = (OrderEntry) rows.get(index);
            }
        }

        return result;
    }

    /**
     * Finds where the group starting at start ends, or returns -1. The first pass returns the
     * first group row at or after start; when start is above zero, it stops early at the first row
     * that is not a group entry. The second pass scans again from start and ends at the first
     * group row, or at the first group entry when the row just before start is itself a group row.
     */
    @Override
    protected int groupEndIndex(jtable.basic.RowCollection rows, int start) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        int size = rows.size();
        int end = -1;
        int lastPlain = -1;
        int index = start;
        int result;
        while (true) {
            scan: {
                if (index < size) {
                    OrderEntry row = (OrderEntry) rows.get(index);
                    result = OrderEntry.isGroupEntry(row) ? 1 : 0;
                    if (bypass) {
                        break;
                    }

                    if (!bypass) {
                        if (result == 0) {
                            lastPlain = index;
                        }

                        result = isGroupRow(row) ? 1 : 0;
                    }

                    if (!bypass) {
                        if (result != 0) {
                            return index;
                        }

                        result = start;
                    }

                    skip: {
                        if (!bypass) {
                            if (result <= 0) {
                                break skip;
                            }

                            // lastPlain stays -1 while only group entries have been seen, so the
                            // scan keeps going past them.
                            result = lastPlain;
                        }

                        if (result > -1 && !bypass) {
                            break scan;
                        }
                    }

                    ++index;
                    if (!bypass) {
                        continue;
                    }
                }
            }

            // Whether the scan ran out or stopped early, the second pass restarts at start.
            result = start;
            break;
        }

        // For example, take start 5, where row 5 is a group entry, row 6 is plain and row 7 is a
        // group row. The first pass stops at row 6; the second returns 5 if row 4 is a group row,
        // and 7 otherwise.
        int position = result;
        int found;
        while (position < size) {
            OrderEntry row = (OrderEntry) rows.get(position);
            int previous = start - 1;
            found = OrderEntry.isGroupEntry(row) ? 1 : 0;
            if (bypass) {
                return found;
            }

            if (!bypass) {
                if (found != 0) {
                    found = previous;
                    if (!bypass) {
                        if (found >= 0) {
                            // A group entry closes the span only when the row before start is a
                            // group row.
                            found = isGroupRow((OrderEntry) rows.get(previous)) ? 1 : 0;
                            if (!bypass) {
                                if (found != 0) {
                                    end = position;
                                    if (!bypass) {
                                        break;
                                    }
                                }

                                found = isGroupRow(row) ? 1 : 0;
                            }
                        } else {
                            found = isGroupRow(row) ? 1 : 0;
                        }
                    }
                } else {
                    found = isGroupRow(row) ? 1 : 0;
                }
            }

            hit: {
                if (!bypass) {
                    if (found == 0) {
                        break hit;
                    }

                    found = position;
                }

                end = found;
                if (!bypass) {
                    break;
                }
            }

            ++position;
            if (bypass) {
                break;
            }
        }

        // end stays -1 when no boundary is found before the last row.
        found = end;
        return found;
    }

    /**
     * Only rows whose row type equals 8 count as group rows.
     */
    private static boolean isGroupRow(OrderEntry row) {
        int type = row.getRowType();
        if (!SnapshotSortableTickerColumn.bypass) {
            type = type == 8 ? 1 : 0;
        }

        return (type & 1) != 0;
    }
}
