package portfolio.model;

import jclient.Instrument;
import jclient.PriceType;

/**
 * One price request for an instrument; tells success with the price, or failure.
 */
abstract class SparseRowManager {
    protected final Instrument instrument;

    SparseRowManager(Instrument instrument) {
        this.instrument = instrument;
    }

    protected abstract void onFailure(Instrument item);

    protected abstract void onSuccess(Instrument item, double value);

    void request(int timeoutMillis) {
        instrument.getMarketData().requestPrice(PriceType.LAST, timeoutMillis, price -> {
            if (price == Double.MAX_VALUE) {
                onFailure(instrument);
            } else {
                onSuccess(instrument, price);
            }
        });
    }
}
