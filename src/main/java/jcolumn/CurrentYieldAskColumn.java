/*
 * Bond-yield column for the ask side. For bond quote instruments it shows the formatted raw ticker
 * value, for snapshot instruments the upper-cased snapshot label, and otherwise nothing. Sorting
 * divides the bond's coupon rate by the current ask. Non-bonds, snapshots and missing asks sort as
 * Double.MAX_VALUE. The tick dot is painted at the right of the cell by a lazily created painter.
 * It compares the reciprocals of the current and previous ask, so its direction follows 1/ask
 * rather than ask.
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

public class CurrentYieldAskColumn extends SnapshotSortableTickerColumn implements TickDotColumn
{

    /**
     * One-element unit list shared by all instances and returned by getMarketDataUnits.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ASK_CURRENT_YIELD});
    /**
     * Transient and created on first use in getCellPainter, so it is rebuilt when needed after
     * deserialisation.
     */
    private transient TickDotPainter tickDot;

    @Override
        public ColumnCategory getCategory()
        {
            return ColumnCategories.BOND_YIELD;
        }

    public CurrentYieldAskColumn()
    {
        super(124, 1366, ColumnGroup.BOND);
        m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public CellPainter getCellPainter()
    {
        if (tickDot == null)
            tickDot = new TickDotPainter(TickDotLocation.RIGHT);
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
        super.init(context, layout, 124);
        setTitle(Language.getString("Column_Curr_Yield_Ask"));
        setToolTip(Language.getString("Column_Tip_Curr_Yield_Ask"));
    }

    @Override
    public void updateTickDot(OrderEntry oe, boolean snapshot, Component cell)
    {
        Instrument instr = oe.getQuoteInstrument();
        NumberFormatter nf = getCurrentQuote(oe);
        if (NumberFormatter.isNull(nf))
            return;
        double ask = nf.getAsk();
        // A zero ask, or one equal to MAX_VALUE, maps to MAX_VALUE instead of being divided. An
        // ask of 4 gives 0.25.
        double ask_ratio = (ask != 0 && ask != Double.MAX_VALUE) ? 1 / ask : Double.MAX_VALUE;
        double ask_old = instr.getPreviousQuote().getAsk();
        double ask_ratio_old = (ask_old != 0 && ask_old != Double.MAX_VALUE) ? 1 / ask_old : Double.MAX_VALUE;
        paintTickDot(cell, m_tickDotStyle, ask_ratio, ask_ratio_old, true);
    }

    @Override
    public final Object getValue(OrderEntry oe)
    {
        Instrument instr = getSnapshotOrEmpty(oe);
        boolean snapshot = Instrument.isSnapshot(instr);
        // hasQuote has already formatted the raw value once. A non-null result is shown, otherwise
        // a snapshot gets its label and anything else stays blank.
        String data = (hasQuote(oe) && !snapshot) ? instr.getPriceFormatter().format(getRawValue(oe)) : null;
        return (data != null) ? data : ((snapshot) ? Labels.SNAPSHOT.getText().toUpperCase() : null);
    }

    private boolean hasQuote(OrderEntry oe)
    {
        Instrument instr = getSnapshotOrEmpty(oe);
        return (!Instrument.isNull(instr) && instr.getContractDetails().isBond()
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

        // A tip appears only for snapshot quotes; a null quote yields no tip.
        boolean snapshot = (NumberFormatter.isNull(nf)) ? false : Instrument.isSnapshot(nf.getInstrument());
        String tip = (snapshot) ? Labels.SNAPSHOT_TOOLTIP.getText() : null;
        return tip;
    }

    @Override
    protected double getSortValue(OrderEntry oe)
    {
        Instrument instr = oe.getQuoteInstrument();
        NumberFormatter nf = getCurrentQuote(oe);
        if (!NumberFormatter.isNull(nf) && instr.getContractDetails().isBond() && !Instrument.isSnapshot(instr))
        {
            double ask_yield = instr.getBondDetails().getCoupon().getRate();
            // Example: coupon rate 5 and ask 100 sort as 0.05. A missing ask or a MAX_VALUE rate
            // sorts as MAX_VALUE.
            return (ask_yield != Double.MAX_VALUE && nf.hasAsk()) ? ask_yield / nf.getAsk() : Double.MAX_VALUE;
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
