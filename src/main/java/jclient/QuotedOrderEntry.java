package jclient;

/**
 * A row that shows an instrument's quotes: a quote table's row. It is a position row without a
 * position, so the columns that read a position row's instrument read it too.
 */
public class QuotedOrderEntry extends PositionEntry {

    public QuotedOrderEntry(Instrument instrument) {
        // Quantity and average cost are zero, so isClosed is true for every quote row.
        super(instrument, 0, 0);
    }

    /** The ask price, or Double.MAX_VALUE while there is none. */
    public double getAskPrice() {
        return getInstrument().getMarketData().getAsk();
    }

    /**
     * The ask price as the ask column shows it; null while there is none.
     */
    public String formatColumnValue(jcolumn.AskPriceColumn column, boolean isCell, boolean forInput, Instrument instrument,
            TopView view) {
        // Reads the instrument passed in, not the row's own.
        double ask = instrument.getMarketData().getAsk();
        return ask == Double.MAX_VALUE ? null : NumberFormatter.formatPrice(ask);
    }

    /** The ask size as the size column shows it; null while there is none. */
    public Object getAskSize() {
        double size = getAskSizeAmount();
        // The cast to long truncates, so 250.7 shows as 250.
        return size == Double.MAX_VALUE ? null : (Object) (long) size;
    }

    public double getAskSizeAmount() {
        return getInstrument().getMarketData().get(jclient.record.MarketDataUnit.ASK_SIZE);
    }
}
