package jalrotor.portfolio;

import javax.swing.table.AbstractTableModel;

import jhotkey.LiquidateLastAction;

import jutils.StringUtils;

/**
 * The portfolio table's rows (the controller's sorted positions) and columns; each column has the
 * id the position comparator sorts it by.
 */
public class PortfolioTableModel extends AbstractTableModel {
    static final int[] COLUMN_IDS = {0, 1, 11, 2, 6, 7, 5, 14, 10, 9};
    private static final String[] TITLES = {"Account", "Symbol", "Position", "Price", "Market Value",
        "Unrealized P&L", "Change", "Description", "Note", "Liquidating"};
    private final PortfolioController controller;

    PortfolioTableModel(PortfolioController controller) {
        this.controller = controller;
    }

    public PortfolioPosition getPosition(int row) {
        return controller.getPositions().get(row);
    }

    @Override
    public int getRowCount() {
        return controller.getPositions().size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_IDS.length;
    }

    @Override
    public String getColumnName(int column) {
        return TITLES[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        PortfolioPosition p = getPosition(row);
        switch (COLUMN_IDS[column]) {
            case 0:
                return p.getAccount();
            case 1:
                return p.getName() + (p.isMarked() ? " *" : "");
            case 11:
                return p.getQuantity();
            case 2:
                return StringUtils.format(p.getPrice());
            case 6:
                return StringUtils.formatAmount(p.getMarketValue());
            case 7:
                return StringUtils.formatAmount(p.getProfit());
            case 5:
                return StringUtils.format(p.getContract().getChange());
            case 14:
                return p.getContract().getDescription();
            case 10:
                return p.getNote();
            default:
                return LiquidateLastAction.isLiquidating(p.getContract().getKey()) ? "Yes" : "";
        }
    }
}
