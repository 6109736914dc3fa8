package feature.market;

public class MarketInfo {

    /**
     * NORMAL until it is set.
     */
    private belvalio.SizeDisplayType sizeDisplayType = belvalio.SizeDisplayType.NORMAL;

    /** How the market's sizes are shown. */
    public belvalio.SizeDisplayType getSizeDisplayType() {
        return sizeDisplayType;
    }

    public void setSizeDisplayType(belvalio.SizeDisplayType sizeDisplayType) {
        this.sizeDisplayType = sizeDisplayType;
    }

    private final double priceValue;

    public MarketInfo() {
        // Without a price, the value is Double.MAX_VALUE, which marks that there is none.
        this(Double.MAX_VALUE);
    }

    public MarketInfo(double priceValue) {
        this.priceValue = priceValue;
    }

    /** The price; Double.MAX_VALUE while there is none. */
    public double getPriceValue() {
        return priceValue;
    }

    /** The attributes prices of the market are written with: the market info itself. */
    public MarketInfo getPriceAttributes() {
        // Returns this object, so a change made through the attributes changes this market info.
        return this;
    }
}
