package jtable.basic;

/**
 * A column that keeps its width: its preferred and minimum widths.
 */
public interface FixedWidthColumn {

    /**
     * Separate from IColumn, whose default minimum is half the preferred width.
     */
    int getPreferredWidth();

    int getMinWidth();
}
