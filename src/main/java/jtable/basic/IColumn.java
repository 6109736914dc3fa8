package jtable.basic;

/**
 * A table column as the table sees it.
 */
public interface IColumn extends IRowsMetrics {

    /** The column's id; -1 for a column without one. */
    default int getId() {
        return -1;
    }

    /**
     * How a cell's background may be coloured while its data is delayed or frozen.
     */
    enum CellColoringRule {
        DEFAULT, FROZEN_BG_ALLOWED, DELAYED_FROZEN_BG_ALLOWED
    }

    /** The column's header text. */
    default String getName() {
        return getClass().getSimpleName();
    }

    /** True while the column is not shown. */
    default boolean isHidden() {
        return false;
    }

    /** The value the column shows for a row object. */
    default Object getValue(Object row) {
        return row;
    }
}
