/*
 * Wraps a Comparator for a sortable table column and adds a descending flag that flips the sign of
 * every comparison, plus fixed and enabled flags. Models and columns find the active sort by
 * checking whether a column gives back this exact comparator instance for a model. When the
 * wrapped comparator is a LevelComparator, its reversed state is read and written through this
 * wrapper; any other comparator reports not reversed. The comments follow the path taken when
 * SnapshotSortableTickerColumn.bypass is false.
 */
package jcolumn.sort;

import java.util.Comparator;

public class ColumnComparator<T> implements Comparator<T> {

    /**
     * The wrapped comparator may be null: matches, isReversed and setReversed cope with that, but
     * compare does not.
     */
    private Comparator<T> comparator;
    private boolean descending;
    /**
     * Only fix sets this flag, and nothing here clears it.
     */
    private boolean fixed;
    private boolean enabled;

    public boolean isDescending() {
        return this.descending;
    }

    public boolean hasNoComparator() {
        return this.comparator == null;
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public float getScale() {
        return 1.0F;
    }

    public void setDescending(boolean descending, boolean secondary) {
        this.descending = descending;
    }

    public void setComparator(Comparator<T> comp) {
        this.comparator = comp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ColumnComparator() {
        this(null);
    }

    public ColumnComparator(Comparator<T> comp) {
        this(comp, false);
    }

    public ColumnComparator(Comparator<T> comp, boolean desc) {
        this.comparator = comp;
        this.descending = desc;
    }

    @Override
    public int compare(T first, T second) {
        // The wrapped comparator must be set before sorting, because it is called here without a
        // null check.
        int result = this.comparator.compare(first, second);
        // With bypass clear, the sign is -1 for descending and 1 otherwise, so a wrapped result of
        // 5 comes back as -5 from a descending wrapper.
        int sign = this.descending ? 1 : 0;
        if (!SnapshotSortableTickerColumn.bypass) {
            sign = sign != 0 ? -1 : 1;
        }

        return result * sign;
    }

    public boolean isComparing(SortableColumn column, SortableModel model) {
        return this.matches(column, model);
    }

    /**
     * This checks identity, not equals: the sort counts as active for a column only when the
     * column returns the very same comparator instance for this model.
     */
    public boolean matches(SortableColumn col, SortableModel model) {
        return this.comparator == col.comparatorFor(model);
    }

    /**
     * Builds a fresh ascending wrapper around the column's comparator and leaves this instance
     * unchanged; a null column gives a wrapper with no comparator.
     */
    public ColumnComparator<T> withComparator(SortableModel model, SortableColumn col) {
        Comparator columnComparator = col != null ? col.comparatorFor(model) : null;
        return new ColumnComparator<T>(columnComparator);
    }

    /**
     * Gives the model a new ascending wrapper with no comparator, so afterwards its
     * hasNoComparator is true.
     */
    public void apply(SortableModel model) {
        ColumnComparator empty = new ColumnComparator(null);
        model.setColumnComparator(empty);
    }

    protected boolean isSpecialComparator() {
        Comparator current = this.comparator;
        if (!SnapshotSortableTickerColumn.bypass) {
            if (current == null) {
                return false;
            }

            current = this.comparator;
        }

        return current instanceof LevelComparator;
    }

    /**
     * Reports the reversed state of a wrapped LevelComparator; a null comparator or any other kind
     * gives false.
     */
    public boolean isReversed() {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        Comparator current = this.comparator;
        boolean level = false;
        if (!bypass) {
            if (current == null) {
                return false;
            }

            current = this.comparator;
        }

        level = current instanceof LevelComparator;
        boolean reversed = level;
        if (!bypass) {
            if (level) {
                reversed = ((LevelComparator) this.comparator).isReversed();
            } else {
                reversed = false;
            }
        }

        return reversed;
    }

    /**
     * Forwards to a wrapped LevelComparator; with any other comparator, or none, the call has no
     * effect.
     */
    protected void setReversed(boolean rv) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        Comparator current = this.comparator;
        if (!bypass) {
            if (current == null) {
                return;
            }

            current = this.comparator;
        }

        if (!bypass) {
            if (!(current instanceof LevelComparator)) {
                return;
            }

            current = this.comparator;
        }

        ((LevelComparator) current).setReversed(rv);
    }

    public void fix() {
        this.fixed = true;
    }
}
