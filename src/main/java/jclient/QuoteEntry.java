package jclient;

/**
 * A quote table row of a single instrument.
 */
public class QuoteEntry extends QuotedOrderEntry implements jclient.record.QuoteRecord {

    public QuoteEntry(Instrument instrument) {
        super(instrument);
    }

    /** True while the option model has a price for the row's instrument. */
    public boolean hasModel(TopView view) {
        // Double.MAX_VALUE is the no-value marker; any other option model price counts as a model.
        return getInstrument().getMarketData().get(jclient.record.MarketDataUnit.OPTION_MODEL_PRICE) != Double.MAX_VALUE;
    }

    /** True while the option model has a price for the row's instrument. */

    @Override
    public NumberFormatter getRecord() {
        return getInstrument().getMarketData().getFormatter(jclient.record.KeepAlivePreference.AS_IS);
    }

    /** The symbol of the row's instrument. */
    @Override
    public Object getKey() {
        // Rows are keyed by symbol, so two instruments with the same symbol share a key.
        return getInstrument().getSymbol();
    }
}
