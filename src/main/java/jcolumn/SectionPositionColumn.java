package jcolumn;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.table.TableCellRenderer;

import jclient.Instrument;
import jclient.MarketDataPermissions;
import jclient.OrderEntry;
import jclient.PositionEntry;
import jclient.PositionRow;
import jclient.TooltipSettings;
import jclient.record.PnlDetails;

import jtable.basic.RowCell;
import jtable.row.PnlCalculator;

/**
 * A column of a portfolio's position rows whose section rows show the total of the rows below
 * them: the position's current value and its P&L.
 */
public abstract class SectionPositionColumn extends TickerColumn {

    /**
     * Each column has its own permissions and tooltip settings.
     */
    private final MarketDataPermissions permissions = new MarketDataPermissions();
    private final TooltipSettings tooltipSettings = new TooltipSettings();

    protected SectionPositionColumn(int id, int serverId) {
        // Every section position column is in the market data group.
        super(id, serverId, ColumnGroup.MARKET_DATA);
    }

    public feature.selector.Selector getSelector() {
        return null;
    }

    /** The value a section row shows for the position row. */
    public double getSummaryValue(PositionRow row) {
        return row.summaryValue(false, null);
    }

    /** True when the amount is shown rather than only a percentage. */
    public boolean isValueShown() {
        return true;
    }

    protected double sortValue(OrderEntry row) {
        // Rows sort by market value, so rows without a last price (MAX_VALUE) go last when
        // ascending.
        return currentValue(row);
    }

    @Override
    protected double getSortValue(OrderEntry row) {
        return sortValue(row);
    }

    public void customizeRenderer(PositionRow row, Component component) {
    }

    public TableCellRenderer getRenderer(RowCell rowCell) {
        return getCellRenderer(rowCell);
    }

    public void setState(Integer state) {
    }

    public Integer getState() {
        return null;
    }

    public void setDefaultWidth(int width) {
        setWidth(width);
    }

    /** The format of amounts: two decimals with thousands separators. */
    public DecimalFormat displayFormat() {
        // A new format on each call, so callers never share one DecimalFormat, which is not
        // thread-safe; 1234567.891 shows as 1,234,567.89.
        return new DecimalFormat("#,##0.00");
    }

    /** The market value of the row's position; Double.MAX_VALUE without a last price. */
    public double currentValue(OrderEntry row) {
        if (!(row instanceof PositionEntry)) {
            // A row that is not a position counts as having no value, the same as a missing last
            // price.
            return Double.MAX_VALUE;
        }
        PositionEntry position = (PositionEntry) row;
        Instrument instrument = position.getInstrument();
        double last = instrument.getMarketData().getLast();
        // MAX_VALUE marks a missing last price and is passed on, since multiplying it could
        // overflow to infinity.
        if (last == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        // 100 shares at 25.5 with multiplier 1 give 2550; a short position gives a negative value.
        return position.getQuantity() * last * instrument.getMultiplier();
    }

    public boolean hasPosition(OrderEntry row) {
        // A flat position, quantity 0, counts as no position.
        return row instanceof PositionEntry && ((PositionEntry) row).getQuantity() != 0;
    }

    /** Rows the user took out of the totals; none are. */
    public boolean isExcluded(OrderEntry row) {
        return false;
    }

    /** The P&L figures of the row, for its tooltip. */
    public PnlDetails pnlDetails(OrderEntry row) {
        // Both P&L figures use the same current value, which can be MAX_VALUE.
        double current = currentValue(row);
        return new PnlDetails(PnlCalculator.unrealizedPnl(row, current), PnlCalculator.percentPnl(row, current),
                displayFormat());
    }

    public MarketDataPermissions marketDataPermissions() {
        return permissions;
    }

    public TooltipSettings tooltipSettings() {
        return tooltipSettings;
    }
}
