package jclient;

public class PositionRow extends PortfolioRow {
    private final String symbol;

    public PositionRow() {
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

    public void applyTo(java.awt.Component arg0, jcolumn.UnrPnLColumn$ShowState arg1) {
    }

    public boolean isClosed() {
        return false;
    }

    public double summaryValue(boolean arg0, Object arg1) {
        return 0;
    }
}
