package jcolumn;

/**
 * The columns of the quote table: the symbol, then the quote, change, previous-day and status
 * columns, each created by its id through the column registry.
 */
public class QuoteColumnSet extends ColumnSetDefinition {

    /**
     * A copy of this array is handed out by getDefaultIds.
     */
    static final int[] QUOTE_COLUMN_IDS = {7, 5, 6, 20, 21, 49, 24, 8, 16, 55, 391, 380, 574, 575, 576, 577, 2042};

    static {
        // Registered once when the class loads, so the symbol column can be created by its id.
        Columns.register(SymbolColumn.ID, SymbolColumn::new);
    }

    public QuoteColumnSet() {
        super("Quote Table", true);
    }

    @Override
    public void configure(Columns columns) {
        columns.add(SymbolColumn.ID);
    }

    @Override
    protected int[] getDefaultIds() {
        // A copy, so callers cannot change the shared default ids.
        return QUOTE_COLUMN_IDS.clone();
    }
}
