package jtable.basic;

/**
 * A table column as the table sees it.
 */
public interface IColumn extends IRowsMetrics {

    /** The column's id; -1 for a column without one. */
    default int getId() {
        // Every column without its own id shares this value.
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
        // An anonymous class has an empty simple name, so its header is "".
        return getClass().getSimpleName();
    }

    /** The width the column asks for. */
    default int getPreferredWidth() {
        return 75;
    }

    /** The width the column normally has: the one it asks for. */
    default int getNormalWidth() {
        return getPreferredWidth();
    }

    /** The narrowest the column gets: half the width it asks for. */
    default int getMinimumWidth() {
        // Integer division: 75 gives 37.
        return getPreferredWidth() / 2;
    }

    /** True when the column fills its cell alone, with no label beside its value. */
    default boolean isOnlyColumn() {
        return false;
    }

    /** The order field the column edits: its id. */
    default int getOrderField() {
        // -1 for a column without an id.
        return getId();
    }

    /** The text of a cell's value ("" for none). */
    default String getText(CellData cell) {
        return cell == null || cell.getValue() == null ? "" : String.valueOf(cell.getValue());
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
