package trader.qx;

import java.io.IOException;

import jutils.StringUtils;
import standin.InstrumentListServer;

/**
 * Asks for a quote matrix's rows: predefined lists are expanded into their instruments (by the
 * server of instrument lists), then the grid shows and subscribes the rows.
 */
public class QuoteRowRequest {

    private final QuoteGrid grid;
    private final String name;
    private final String layoutName;
    private final QuoteRowList rows;
    private boolean replace;

    public QuoteRowRequest(QuoteGrid grid, String name, String layoutName, QuoteRowList rows) {
        this.grid = grid;
        this.name = name;
        this.layoutName = layoutName;
        this.rows = rows;
    }

    /** Whether the grid's rows are replaced (else the new rows are added to them). */
    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    /**
     * Sends the request; the arguments are the request's source and callback, unused here since
     * the answer is applied at once.
     */
    public void execute(Object source, Object callback) {
        // Without replace, rows go into the grid's current list. Setting it again then subscribes
        // only the new rows.
        QuoteRowList result = replace ? new QuoteRowList() : grid.getRows();
        for (QuoteRowList.Row row : rows.getRows()) {
            if (row.getKind() != QuoteRowList.LIST) {
                // Rows other than lists are copied with their kind and flags.
                result.add(row.getSymbol(), row.getKind(), row.getFlags());
                continue;
            }
            try {
                for (String symbol : InstrumentListServer.getInstance().getSymbols(row.getSymbol())) {
                    // Expanded instruments become symbol rows that take the list row's flags.
                    result.add(symbol, QuoteRowList.SYMBOL, row.getFlags());
                }
            } catch (IOException e) {
                // A list that fails is logged and skipped; the other rows are still added.
                StringUtils.logError("can't expand the list " + row.getSymbol() + " of " + name, e);
            }
        }
        // The layout name and rows are set even when some lists failed.
        grid.setLayoutName(layoutName);
        grid.setRows(result);
    }
}
