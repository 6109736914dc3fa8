package jcolumn;

import trader.qx.LayoutColors;

/**
 * Modified default columns for trades layout
 *
 * 
 */
final class TradeLayoutColumns extends BaseColumnSet {

    /**
     * Creates a column set for the trade layout
     * 
     * @param layoutId
     *            The layout ID
     * @param columns
     *            The columns
     * @param relationships
     *            The relationships
     */
    TradeLayoutColumns(String layoutId, int[] columns,
            int[] relationships) {
        super(layoutId, columns, relationships);
    }

    @Override
    public Layout buildHeaderLayout() {
        Layout undoHeaderLayout = super.buildHeaderLayout();
        // The header is emphasized and highlighted on top of the base header layout.
        undoHeaderLayout.setEmphasized(true);
        undoHeaderLayout.setHighlightColor(LayoutColors.HIGHLIGHT);
        return undoHeaderLayout;
    }

    @Override
    public Layout buildLayout() {
        Layout customLayout = super.buildLayout();
        customLayout.setBackground(LayoutColors.BACKGROUND);
        customLayout.setForeground(LayoutColors.FOREGROUND);
        // Each column gets the layout colors as well, so per-column colors set by the base set are
        // overridden.
        for (Column nextCol : customLayout.getColumns()) {
            nextCol.setBackground(LayoutColors.BACKGROUND);
            nextCol.setForeground(LayoutColors.FOREGROUND);
        }
        return customLayout;
    }
}
