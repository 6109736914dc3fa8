package jclient;

/**
 * A row that shows an instrument's quotes: a quote table's row.
 */
public class QuotedOrderEntry extends OrderEntry {

    private final Instrument instrument;

    public QuotedOrderEntry(Instrument instrument) {
        super(null);
        this.instrument = instrument;
    }

    @Override
    public Instrument getInstrument() {
        return instrument;
    }

    /** The ask price, or Double.MAX_VALUE while there is none. */
    public double getAskPrice() {
        return instrument.getMarketData().getAsk();
    }

    /**
     * The ask price as the ask column shows it; null while there is none.
     */
    public String formatColumnValue(jcolumn.AskPriceColumn column, boolean isCell, boolean forInput, Instrument instrument,
            TopView view) {
        double ask = instrument.getMarketData().getAsk();
        return ask == Double.MAX_VALUE ? null : NumberFormatter.formatPrice(ask);
    }

    /** The ask size as the size column shows it; null while there is none. */
    public Object getAskSize() {
        double size = getAskSizeAmount();
        return size == Double.MAX_VALUE ? null : (Object) (long) size;
    }

    public double getAskSizeAmount() {
        return instrument.getMarketData().get(jclient.record.MarketDataUnit.ASK_SIZE);
    }
}
