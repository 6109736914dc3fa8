package jclient;

import java.util.concurrent.atomic.AtomicReference;

import jfix.VolType;

/**
 * How volatilities are shown: historical or implied, annual or daily, percent or decimal.
 */
public class VolatilitySettings {

    /**
     * Three independent choices share one VolType enum, and setVolType routes each value to its
     * own reference. Defaults: annual, standard, percent.
     */
    private final AtomicReference<VolType> volType = new AtomicReference<>(VolType.ANNUAL);
    private final AtomicReference<VolType> historicalType = new AtomicReference<>(VolType.STANDARD);
    private final AtomicReference<VolType> scale = new AtomicReference<>(VolType.PERCENT);

    /** The annual or daily type; set it to change what the volatility columns show. */
    public AtomicReference<VolType> volType() {
        // Writing through this reference skips setVolType's routing.
        return volType;
    }

    public boolean isAnnual() {
        return volType.get() == VolType.ANNUAL;
    }

    /** True while historical volatility is shown as the standard (not exponential) one. */
    public boolean isHistorical() {
        return historicalType.get() == VolType.STANDARD;
    }

    /** Sets the standard or exponential historical type, or the percent or decimal scale. */
    public void setVolType(VolType type) {
        // Routing is by value. STANDARD and EXPONENTIAL go to the historical type, PERCENT and
        // DECIMAL to the scale, and anything else to the annual or daily type.
        if (type == VolType.STANDARD || type == VolType.EXPONENTIAL) {
            historicalType.set(type);
        } else if (type == VolType.PERCENT || type == VolType.DECIMAL) {
            scale.set(type);
        } else {
            volType.set(type);
        }
    }

    public boolean isPercentVolatility() {
        return scale.get() == VolType.PERCENT;
    }
}
