/*
 * Bid-side bond-yield column. Bond quote instruments show the formatted raw ticker value, snapshot
 * instruments the upper-cased snapshot label, and other rows nothing. Sort values divide the bond
 * coupon rate by the current bid. The tick dot is drawn at the left of the cell and compares the
 * reciprocal of the current bid with that of the instrument's previous quote.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import feature.selector.ColumnCategories;
import feature.selector.ColumnCategory;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.CellPainter;
import jtable.basic.RowCell;

import ji18n.Language;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotPainter;

import trader.common.tag.Labels;

public class CurrentYieldBidColumn extends SnapshotSortableTickerColumn implements TickDotColumn
{

    /**
     * Static one-element list of the bid current-yield unit, returned by getMarketDataUnits for
     * every instance.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.BID_CURRENT_YIELD});
    private transient TickDotPainter tickDot;

    @Override
        public ColumnCategory getCategory()
        {
            return ColumnCategories.BOND_YIELD;
        }

    public CurrentYieldBidColumn()
    {
        super(123, 1365, ColumnGroup.BOND);
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public CellPainter getCellPainter()
    {
        // Created lazily because the field is transient; the dot sits at the left of the cell.
        if (tickDot == null)
            tickDot = new TickDotPainter(TickDotLocation.LEFT);
        return tickDot;
    }

    @Override
    public final TableCellRenderer getRenderer(RowCell rc)
    {
        return PriceTextRenderer.getInstance();
    }

    @Override
    public void init(ClientContext context, Layout layout, int viewId)
    {
        super.init(context, layout, 123);
        setTitle(Language.getString("Column_Curr_Yield_Bid"));
        setToolTip(Language.getString("Column_Tip_Curr_Yield_Bid"));
    }

    @Override
    public void updateTickDot(OrderEntry oe, boolean snapshot, Component cell)
    {
        Instrument instr = oe.getQuoteInstrument();
        NumberFormatter nf = getCurrentQuote(oe);
        // Without a current quote, no dot is painted.
        if (NumberFormatter.isNull(nf))
            return;
        double bid = nf.getBid();
        // Reciprocal of the bid. A zero bid, or one equal to MAX_VALUE, becomes MAX_VALUE; a bid
        // of 2 gives 0.5.
        double bid_ratio = (bid != 0 && bid != Double.MAX_VALUE) ? 1 / bid : Double.MAX_VALUE;
        double bid_old = instr.getPreviousQuote().getBid();
        double bid_ratio_old = (bid_old != 0 && bid_old != Double.MAX_VALUE) ? 1 / bid_old : Double.MAX_VALUE;
        paintTickDot(cell, m_tickDotStyle, bid_ratio, bid_ratio_old, true);
    }

    @Override
    public final Object getValue(OrderEntry oe)
    {
        Instrument instr = getSnapshotOrEmpty(oe);
        boolean snapshot = Instrument.isSnapshot(instr);
        // A snapshot never shows numbers, even if formatting would succeed; its label replaces
        // them. Non-bonds and unformattable values stay null.
        String data = (hasQuote(oe) && !snapshot) ? instr.getPriceFormatter().format(getRawValue(oe)) : null;
        return (data != null) ? data : ((snapshot) ? Labels.SNAPSHOT.getText().toUpperCase() : null);
    }

    private boolean hasQuote(OrderEntry oe)
    {
        Instrument instr = getSnapshotOrEmpty(oe);
        // A null entry resolves to Instrument.EMPTY here, as in getSnapshotOrEmpty. The raw value
        // must also format to non-null.
        return (!Instrument.isNull((oe == null) ? Instrument.EMPTY : oe.getQuoteInstrument())
                && instr.getContractDetails().isBond()
                && (instr.getPriceFormatter().format(getRawValue(oe)) != null));
    }

    private Instrument getSnapshotOrEmpty(OrderEntry oe)
    {
        return (oe == null) ? Instrument.EMPTY : oe.getQuoteInstrument();
    }

    @Override
    public String getToolTipText(RowCell rc, Object value, MouseEvent event)
    {
        NumberFormatter nf = getDisplayQuote((OrderEntry) value);

        boolean snapshot = (NumberFormatter.isNull(nf)) ? false : Instrument.isSnapshot(nf.getInstrument());
        String tip = (snapshot) ? Labels.SNAPSHOT_TOOLTIP.getText() : null;
        return tip;
    }

    @Override
    protected double getSortValue(OrderEntry oe)
    {
        // A null entry falls back to Instrument.EMPTY for the bond and snapshot checks.
        Instrument instr = (oe == null) ? Instrument.EMPTY : oe.getQuoteInstrument();
        NumberFormatter nf = getCurrentQuote(oe);
        if (!NumberFormatter.isNull(nf) && instr.getContractDetails().isBond() && !Instrument.isSnapshot(instr))
        {
            double bid_yield = instr.getBondDetails().getCoupon().getRate();
            // Coupon rate 6 over bid 120 gives 0.05. Without a bid, or with a MAX_VALUE rate, the
            // row sorts as MAX_VALUE.
            return (bid_yield != Double.MAX_VALUE && nf.hasBid()) ? bid_yield / nf.getBid() : Double.MAX_VALUE;
        } else
        {
            return Double.MAX_VALUE;
        }
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits()
    {
        return marketDataUnits;
    }
}
