package feature.market;

import jclient.MarketData;
import jclient.NumberFormatter;
import jclient.record.MarketDataUnit;

/**
 * The quote of an instrument as it is now: prices, sizes and their texts; Double.MAX_VALUE where
 * there is no value.
 */
public class MarketSnapshot {

    private final MarketData data;

    public MarketSnapshot(MarketData data) {
        this.data = data;
    }

    private String text(MarketDataUnit unit) {
        double value = data.get(unit);
        // A missing value gives empty text rather than a formatted marker.
        return NumberFormatter.isValid(value)
            ? data.getInstrument().getMarketRules().format(value, data.getInstrument()) : "";
    }

    public String getBidText() {
        return text(MarketDataUnit.BID_PRICE);
    }

    public String getAskText() {
        return text(MarketDataUnit.ASK_PRICE);
    }

    public String getLastText() {
        return text(MarketDataUnit.LAST_PRICE);
    }

    /**
     * The raw bid, Double.MAX_VALUE while there is none.
     */
    public double getBidValue() {
        return data.get(MarketDataUnit.BID_PRICE);
    }

    public double getAskValue() {
        return data.get(MarketDataUnit.ASK_PRICE);
    }

    /** The bid as the price ladder shows it: rounded to the instrument's increments. */
    public double getBidLevel() {
        return level(getBidValue());
    }

    public double getAskLevel() {
        return level(getAskValue());
    }

    private double level(double price) {
        // Double.MAX_VALUE is passed through unrounded so that "no price" stays recognisable to
        // callers.
        return price == Double.MAX_VALUE ? price
            : data.getInstrument().getPriceRounder().round(price, data.getInstrument().getRoundingContext());
    }

    public double getBidSize() {
        return data.get(MarketDataUnit.BID_SIZE);
    }

    public double getAskSize() {
        return data.get(MarketDataUnit.ASK_SIZE);
    }

    /** The units the bid size stands for: the size times the multiplier. */
    public double getBidVolume() {
        return volume(getBidSize());
    }

    public double getAskVolume() {
        return volume(getAskSize());
    }

    private double volume(double size) {
        // A missing size is not multiplied, since Double.MAX_VALUE times the multiplier would
        // become infinity and lose the marker. For example, a size of 5 with a multiplier of 100
        // gives 500.
        return size == Double.MAX_VALUE ? size : size * data.getInstrument().getMultiplier();
    }
}
