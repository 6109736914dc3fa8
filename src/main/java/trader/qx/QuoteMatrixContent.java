package trader.qx;

import belvalio.AbstractContent;
import trader.tab.TraderTab;

/**
 * Saved content of a quote matrix: its layout name, whether it is compact, and its rows as
 * columns of values (the first column holds the symbols).
 */
public class QuoteMatrixContent extends AbstractContent {

    private final int id;
    private final String name;
    private String layoutName;
    private boolean compact;
    private final ArMetaColumnContent columnContents = new ArMetaColumnContent();

    public QuoteMatrixContent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public ArMetaColumnContent getColumnContents() {
        return columnContents;
    }

    /**
     * Shows the content in a quote grid: its compactness and layout; from then on the grid's rows
     * are kept in the content's columns.
     */
    @Override
    public void applyTo(TraderTab tab) {
        // Tabs other than quote grids are ignored.
        if (!(tab instanceof QuoteGrid)) {
            return;
        }
        QuoteGrid grid = (QuoteGrid) tab;
        grid.setCompact(compact);
        grid.setLayoutName(layoutName);
        // Listens to the current model. A new model is handled below, since this listener stays on
        // the old one.
        grid.getModel().addTableModelListener(e -> keepRows(grid.getRows()));
        grid.addPropertyChangeListener("model", e -> {
            keepRows(grid.getRows());
            // Each model swap stores the rows at once and listens to the new model as well.
            grid.getModel().addTableModelListener(change -> keepRows(grid.getRows()));
        });
    }

    /**
     * Only the symbols are kept, as a single column that replaces all former columns.
     */
    private void keepRows(QuoteRowList rows) {
        MetaColumnContent symbols = new MetaColumnContent();
        for (QuoteRowList.Row row : rows.getRows()) {
            symbols.getValues().add(row.getSymbol());
        }
        columnContents.clear();
        columnContents.add(symbols);
    }
}
