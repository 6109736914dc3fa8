package jclient.closeprice;

/**
 * Today's close prices of instruments, as the market data gives them.
 */
public class ClosePrices {

    /** Today's close of the instrument; Double.MAX_VALUE while there is none (or no instrument). */
    public static double getTodaysClose(jclient.Instrument instrument) {
        // Double.MAX_VALUE is the missing marker, so callers test one value for both cases.
        return instrument == null ? Double.MAX_VALUE
                : instrument.getMarketData().get(jclient.record.MarketDataUnit.TODAYS_PRICE);
    }
}
