package jclient;

/**
 * An instrument's contract specification: whether it is quoted in yield, sortable by price, its
 * multiplier and price settings.
 */
public class InstrumentSpec {

    /**
     * Defaults: not quoted in yield, sortable and a multiplier of 1.
     */
    private boolean yield;
    /**
     * No setter exists, so an instrument is always sortable.
     */
    private boolean sortable = true;
    private double multiplier = 1;
    /**
     * Created once and returned as is, so callers change these settings in place.
     */
    private final PriceSettings priceSettings = new PriceSettings();

    public boolean hasYield() {
        return yield;
    }

    public void setYield(boolean yield) {
        this.yield = yield;
    }

    public boolean isSortable() {
        return sortable;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public PriceSettings getPriceSettings() {
        return priceSettings;
    }
}
