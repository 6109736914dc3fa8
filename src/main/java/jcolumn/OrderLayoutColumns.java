package jcolumn;

import trader.qx.LayoutColors;

/**
 * Modified default columns for the orders layout
 *
 * 
 */
final class OrderLayoutColumns extends BaseColumnSet {

    /**
     * Creates the column set
     * @param layoutId The layout
     * @param columns The columns
     * @param relationships The relationships
     */
    OrderLayoutColumns(String layoutId, int[] columns,
            int[] relationships) {
        super(layoutId, columns, relationships);
    }

    @Override
    public boolean isBitSet(int id) {
        // Only column id 99 has its bit set in the orders layout.
        if (id == 99) {
            return true;
        }
        return false;
    }

    @Override
    public Layout buildHeaderLayout() {
        Layout undoHeaderLayout = super.buildHeaderLayout();
        undoHeaderLayout.setEmphasized(true);
        undoHeaderLayout.setHighlightColor(LayoutColors.HIGHLIGHT);
        return undoHeaderLayout;
    }

    @Override
    public Layout buildLayout() {
        Layout ordersLayout = super.buildLayout();
        // The body is striped, and the layout colors are applied to every column as well.
        ordersLayout.setStriped(true);
        ordersLayout.setBackground(LayoutColors.BACKGROUND);
        ordersLayout.setForeground(LayoutColors.FOREGROUND);
        for (Column nextCol : ordersLayout.getColumns()) {
            nextCol.setBackground(LayoutColors.BACKGROUND);
            nextCol.setForeground(LayoutColors.FOREGROUND);
        }

        addColumns(ordersLayout);

        return ordersLayout;
    }

    /**
     * Sets the preferred widths of some columns of the layout
     * 
     * @param layout
     *            The layout
     */
    private void addColumns(Layout layout) {
        // Column 99 gets 50 and column 8 gets 55; ids missing from the layout are skipped.
        Column iconColumn = layout.getColumn(99);
        if (iconColumn != null) {
            iconColumn.setPreferredWidth(50);
        }
        
        iconColumn = layout.getColumn(8);
        if (iconColumn == null) {
            return;
        }
        iconColumn.setPreferredWidth(55);
    }

    /**
     * This public overload takes Columns, so it is separate from the private Layout version. It
     * adds the registry order column.
     */
    @Override
    public void addColumns(Columns availableColumns) {
    	availableColumns.addColumn(ColumnRegistry.ORDER_COLUMN);
    }
}
