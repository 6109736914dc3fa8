/*
 * Shows the mark price text for an entry, and sorts the column by the numeric mark. When the
 * instrument's own formatter gives no mark text and the entry's model instrument is a derivative,
 * the text falls back to the model instrument's model mark text. Sorting uses getMarkPrice, which
 * scales a valid mark by the contract multiplier and sends unset or invalid marks to
 * Double.MAX_VALUE. The tooltip shows the formatter's mark details, either in advanced mode or
 * while Shift is held.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jfix.ItemType;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.RowCell;

public class MarkPriceColumn extends SnapshotSortableTickerColumn implements MarketDataColumn {

    private static final List<MarketDataUnit> marketPriceUnits =
            unitList(new MarketDataUnit[]{MarketDataUnit.MARKET_PRICE});

    @Override
    public IColumn.CellColoringRule getColoringRule(Object row) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    public MarkPriceColumn() {
        super(380, 1086, ColumnLabels.MARK_PRICE);
        setName(Language.getString("Mark_Price"));
        setTooltip(Language.getString("Mark_Price_Tip"));
        setAlignment(4);
    }

    @Override
    public void configure(ClientContext ctx, Layout layout, int version) {
        // 0x17c is 380, the same id passed to the constructor; the version argument is not
        // forwarded.
        super.configure(ctx, layout, 0x17c);
    }

    @Override
    public Object getValue(OrderEntry entry) {
        return getMarkPriceText(entry);
    }

    /**
     * Returns null when the entry is unquoted, the instrument is inactive, or no formatter is set
     * for the entry's keep-alive preference.
     */
    private static String getMarkPriceText(OrderEntry entry) {
        Instrument ins = entry.getInstrument();
        Instrument model = entry.getModelInstrument();

        String ret = null;

        if (!isQuoted(entry) || Instrument.isInactive(ins)) {
            return ret;
        }
        NumberFormatter nf = ins.getFormatters().forPreference(getKeepAlivePreference(entry));
        if (NumberFormatter.isUnset(nf)) {
            return ret;
        }
        ret = nf.getMark().getMarkText();

        // fall back to the model instrument's mark
        if (ret == null) {
            // The fallback applies only to a non-empty model instrument of type DERIVATIVE;
            // otherwise the null mark text is returned.
            if (Instrument.isEmpty(model)
                    || model.getItemType() != ItemType.DERIVATIVE) {
                return ret;
            }
            // The entry's own keep-alive preference selects the model instrument's formatter.
            ret = model.getFormatters().forPreference(getKeepAlivePreference(entry)).getModelMarkText();
        }
        return ret;
    }

    @Override
    public boolean supportsSorting() {
        return true;
    }

    @Override
    protected double getMarkPrice(OrderEntry entry) {
        // An unset formatter sorts as Double.MAX_VALUE, after all valid marks.
        NumberFormatter nf = formatterFor(entry);
        if (NumberFormatter.isUnset(nf)) {
            return Double.MAX_VALUE;
        }

        double mark = nf.getMark().getMarkValue();

        if (NumberFormatter.isValidPrice(mark)) {
            // A mark of 2.0 with a multiplier of 50 sorts as 100.
            return mark * nf.getInstrument().getContract().getPriceMultiplier();
        }
        return Double.MAX_VALUE;
    }


    @Override
    public List<MarketDataUnit> getDataUnits() {
        return marketPriceUnits;
    }

    @Override
    public String getToolTipText(RowCell rc, Object row, MouseEvent event) {
        String value = null;
        OrderEntry entry = (OrderEntry) row;
        NumberFormatter nfm = formatterFor(entry);
        if (NumberFormatter.isUnset(nfm)) {
            return value;
        }
        ClientContext ct = ClientContext.getInstance();
        // The mouse event is read only outside advanced mode, where the details appear only while
        // Shift is held.
        if (ct.isAdvancedMode()) {
            value = nfm.getMarkDetails();
        } else if ((event.getModifiers() & MouseEvent.SHIFT_MASK) > 0) {
            value = nfm.getMarkDetails();
        }
        return value;
    }
}
