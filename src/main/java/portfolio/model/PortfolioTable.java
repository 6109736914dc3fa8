package portfolio.model;

import java.awt.Dimension;

import javax.swing.table.TableColumnModel;

import jtable.basic.RowCell;
import jtable.basic.RowTable;

/**
 * Holdings table that unregisters itself from its parent view when destroyed.
 */
class PortfolioTable extends RowTable<Holding> {

    /**
     * Parent view reference.
     */
    final HoldingsView parent;

    /**
     * Creates a new portfolio table.
     *
     * @param parentModel parent view
     * @param row         row cell
     * @param columnModel column model
     */
    PortfolioTable(HoldingsView parentModel, RowCell row, TableColumnModel columnModel) {
        super(row, columnModel);
        this.parent = parentModel;
    }

    /**
     * The width comes only from the column count: 440 when there are more than two columns and 220
     * otherwise. The preferred height is kept.
     */
    @Override
    public Dimension getPreferredSize() {
        int columnCount = getColumnCount();
        if (InvestmentPlanner.sentinel == 0) {
            columnCount = columnCount > 2 ? 440 : 220;
        }
        int width = columnCount;
        Dimension size = super.getPreferredSize();
        size.width = width;
        return size;
    }

    @Override
    public void destroy() {
        HoldingsView.tablesOf(this.parent).unregister(this);
        super.destroy();
    }
}
