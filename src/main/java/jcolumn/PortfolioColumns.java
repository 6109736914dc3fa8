/*
 * Portfolio column set that reports itself unsortable, editable, not hidden and flagged. It builds
 * a compact read-only header layout and a body layout coloured from the portfolio palette, then
 * sets preferred widths for a few column ids. Its available and default column collections are
 * cleared, not filled.
 */
package jcolumn;

import jutils.ColorPalette;

/**
 * Columns for all portfolio layout
 *
 * 
 */
final class PortfolioColumns extends BaseColumnSet {

    /**
     * Creates the column set
     * @param layoutId The layout
     * @param columns The columns
     * @param relationships The relationships (optional)
     */
    private PortfolioColumns(String layoutId, int[] columns,
            int[] relationships) {
        super(layoutId, columns, relationships);
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isBitSet(int id) {
        // Only id 99 returns true; every other id returns false.
        if (id == 99) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFlagged() {
        return true;
    }

    @Override
    public Layout buildHeaderLayout() {
        Layout headerLayout = super.buildHeaderLayout();
        headerLayout.setCompact(true);
        headerLayout.setReadOnly(true);
        return headerLayout;
    }

    @Override
    public Layout buildLayout() {
        Layout customLayout = super.buildLayout();
        customLayout
                .setBackground(ColorPalette.PORTFOLIO_BACKGROUND);
        customLayout
                .setForeground(ColorPalette.PORTFOLIO_FOREGROUND);
        customLayout
                .setHighlightColor(ColorPalette.PORTFOLIO_HIGHLIGHT);

        // Widths are set after the colours. Any id missing from the layout is skipped, so the
        // other ids still get their widths.
        addColumns(customLayout);

        return customLayout;
    }

    /**
     * Sets the preferred widths of some columns of the layout
     * 
     * @param layout
     *            The layout
     */
    private void addColumns(Layout layout) {
        // getColumn may return null when the id is not in this layout. Each null check moves on to
        // the next id, except the last one, id 8, where an absent column just ends the method.
        Column iconColumn = layout.getColumn(15);
        if (iconColumn != null) {
            iconColumn.setPreferredWidth(55);
        }
        iconColumn = layout.getColumn(99);
        if (iconColumn != null) {
            iconColumn.setPreferredWidth(116);
        }
        iconColumn = layout.getColumn(14);
        if (iconColumn != null) {
            iconColumn.setPreferredWidth(60);
        }
        iconColumn = layout.getColumn(43);
        if (iconColumn != null) {
            iconColumn.setPreferredWidth(60);
        }
        iconColumn = layout.getColumn(17);
        if (iconColumn != null) {
            iconColumn.setPreferredWidth(55);
        }
        iconColumn = layout.getColumn(7);
        if (iconColumn != null) {
            iconColumn.setPreferredWidth(67);
        }
        iconColumn = layout.getColumn(8);
        if (iconColumn == null) {
            return;
        }
        iconColumn.setPreferredWidth(55);
    }
    
    @Override
    public void addAvailableColumns(Columns availableColumns) {
    	// Clears the passed collection, so this set offers no available columns and drops anything
    	// the caller had already added.
    	availableColumns.clear();
    }
    
    @Override
    public void addDefaultColumns(Columns cols) {
    	cols.clear();
    }

    /**
     * The access argument is never read; construction goes straight to the private constructor.
     */
    PortfolioColumns(String layoutId, int[] columns, int[] relationships, ColumnSetAccess access) {
        this(layoutId, columns, relationships);
    }
}
