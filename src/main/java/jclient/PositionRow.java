package jclient;

/**
 * Defaults for rows without a position of their own: never closed, and no P&L (Double.MAX_VALUE).
 * PositionEntry overrides both.
 */
public class PositionRow extends PortfolioRow {
    private final String symbol;

    public PositionRow() {
        // A row with no key, account or symbol.
        this(null, null, null);
    }

    /** A position's row: its key, account and symbol. */
    public PositionRow(String rowKey, jalrotor.def.AccountSpec accountSpec, String symbol) {
        super(rowKey, accountSpec);
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /** Styles the P&L cell of the row; rows draw it as plain text. */
    public void applyTo(java.awt.Component component, jcolumn.UnrPnLColumn$ShowState showState) {
    }

    /** True for a position that was closed; a row without a position of its own is not. */
    public boolean isClosed() {
        return false;
    }

    /** The row's unrealized P&L, in percent of its cost or as an amount; Double.MAX_VALUE without one. */
    public double summaryValue(boolean percent, Object view) {
        return Double.MAX_VALUE;
    }
}
