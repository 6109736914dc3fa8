package optionmodel;

import jclient.Instrument;
import jclient.QuoteEntry;
import jclient.record.MarketDataUnit;

/**
 * The option model values of an instrument, as the market data server sends them.
 */
public class ModelStore {

    private final Instrument instrument;

    public ModelStore(Instrument instrument) {
        this.instrument = instrument;
    }

    /** The model data of the instrument's record with the key. */
    public ModelData lookup(Object key) {
        return new ModelData(instrument.getMarketData().get(MarketDataUnit.OPTION_MODEL_PRICE));
    }

    /**
     * Reads the entry's own instrument, not the one this store was made for. Each call builds a
     * new ModelData from the value at that moment.
     */
    public ModelData lookupEntry(QuoteEntry entry) {
        return new ModelData(entry.getInstrument().getMarketData().get(MarketDataUnit.OPTION_MODEL_PRICE));
    }
}
