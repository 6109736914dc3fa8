/*
 * Exposes the controller's positions as rows, reading the list live on each call, so a row index
 * holds only until the controller's list changes. Each visible column maps through COLUMN_IDS to
 * an id that picks the cell in getValueAt and is the key PortfolioTable.sortBy sorts by. While an
 * investment model is set, two editable columns, "Model Value" and "Model %", follow the fixed
 * ones. Their cells go to the model through controller.getRow, and setting or clearing the model
 * rebuilds the column structure.
 */
package jalrotor.portfolio;

import javax.swing.table.AbstractTableModel;

import jhotkey.LiquidateLastAction;

import jutils.StringUtils;

/**
 * The portfolio table's rows (the controller's sorted positions) and columns; each column has the
 * id the position comparator sorts it by. An investment model adds its value and percent columns.
 */
public class PortfolioTableModel extends AbstractTableModel {
    /**
     * Kept parallel to TITLES: column i is titled TITLES[i] and rendered by case COLUMN_IDS[i].
     * For example, column 2 has id 11 and shows the quantity, and the last id, 9, falls to the
     * default case.
     */
    static final int[] COLUMN_IDS = {0, 1, 11, 2, 6, 7, 5, 14, 10, 9};
    private static final String[] TITLES = {"Account", "Symbol", "Position", "Price", "Market Value",
        "Unrealized P&L", "Change", "Description", "Note", "Liquidating"};
    /**
     * Ids of the two model columns: sortBy maps column 10 to 94 and column 11 to 95.
     */
    static final int[] MODEL_COLUMN_IDS = {94, 95};
    private final PortfolioController controller;
    private portfolio.model.InvestmentModel investmentModel;

    PortfolioTableModel(PortfolioController controller) {
        this.controller = controller;
    }

    public PortfolioPosition getPosition(int row) {
        return controller.getPositions().get(row);
    }

    /** Shows the model's value and percent columns after the others; none for null. */
    public void setInvestmentModel(portfolio.model.InvestmentModel model) {
        // Stored on the controller as well, then the structure is refired, because the column
        // count changes between 10 and 12.
        investmentModel = controller.investmentModel = model;
        fireTableStructureChanged();
    }

    public portfolio.model.InvestmentModel getInvestmentModel() {
        return investmentModel;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Only model columns can be edited, and only where the model allows that row and column
        // id. When no model is set those columns do not exist, so the short-circuit never reaches
        // a null investmentModel.
        return column >= COLUMN_IDS.length && investmentModel.isAllowed(controller.getRow(getPosition(row)), MODEL_COLUMN_IDS[column - COLUMN_IDS.length]);
    }

    /** A model column takes an amount (value) or a percent of the portfolio (cost). */
    @Override
    public void setValueAt(Object value, int row, int column) {
        double number;
        try {
            // Grouping commas are stripped, so "1,250.5" becomes 1250.5. Input that does not parse
            // is dropped with no change and no event.
            number = Double.parseDouble(String.valueOf(value).replace(",", "").trim());
        } catch (NumberFormatException e) {
            return;
        }
        // The first model column takes an amount, and the second, titled "Model %", takes the
        // cost.
        if (column == COLUMN_IDS.length) {
            investmentModel.setValue(controller.getRow(getPosition(row)), number);
        } else {
            investmentModel.setCost(controller.getRow(getPosition(row)), number);
        }
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return controller.getPositions().size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_IDS.length + (investmentModel == null ? 0 : MODEL_COLUMN_IDS.length);
    }

    @Override
    public String getColumnName(int column) {
        return column < COLUMN_IDS.length ? TITLES[column] : column == COLUMN_IDS.length ? "Model Value" : "Model %";
    }

    @Override
    public Object getValueAt(int row, int column) {
        PortfolioPosition p = getPosition(row);
        if (column >= COLUMN_IDS.length) {
            double value = column == COLUMN_IDS.length ? investmentModel.getValue(controller.getRow(p))
                    : investmentModel.getCost(controller.getRow(p));
            // Double.MAX_VALUE means the model has no value for the row, so the cell is left
            // blank.
            return value == Double.MAX_VALUE ? "" : StringUtils.formatAmount(value);
        }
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
                // Reached by id 9, the "Liquidating" column, looked up by the contract's conid
                // key.
                return LiquidateLastAction.isLiquidating(p.getContract().getKey()) ? "Yes" : "";
        }
    }
}
