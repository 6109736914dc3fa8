/*
 * Stores a user's replacement prices for one bar, with Double.MAX_VALUE marking a value as not
 * set. A bar counts as replaced only when all four prices are set and the replacement is switched
 * on, so switching it off keeps the prices for later. The colour is created on first request.
 */
package belvalio.chart;

import chart.settings.AdjustableChartColor;
import chart.settings.ConstantChartColor;

/**
 * Prices the user put in place of a bar's own, shown while active.
 */
public class BarReplacementData {

    /**
     * The getters hand back Double.MAX_VALUE unchanged for an unset value, so callers check
     * isValid before using the prices.
     */
    private double m_open = Double.MAX_VALUE;
    private double m_close = Double.MAX_VALUE;
    private double m_high = Double.MAX_VALUE;
    private double m_low = Double.MAX_VALUE;
    private double m_volume = Double.MAX_VALUE;
    private double m_wap = Double.MAX_VALUE;
    private boolean m_active;
    private AdjustableChartColor m_color;

    public BarReplacementData() {
    }

    /**
     * Gives a replacement that is active at once; it is valid only if none of the four prices is
     * Double.MAX_VALUE.
     */
    public BarReplacementData(double open, double close, double high, double low, double volume, double wap) {
        m_open = open;
        m_close = close;
        m_high = high;
        m_low = low;
        m_volume = volume;
        m_wap = wap;
        m_active = true;
    }

    /** Valid when all four prices are set. */
    public boolean isValid() {
        // Volume and WAP are left out of the check, so a bar can be valid with them unset.
        return m_open != Double.MAX_VALUE && m_close != Double.MAX_VALUE && m_high != Double.MAX_VALUE
            && m_low != Double.MAX_VALUE;
    }

    public boolean isReplaced() {
        return isValid() && m_active;
    }

    public boolean isActive() {
        return m_active;
    }

    public void setActive(boolean active) {
        m_active = active;
    }

    public AdjustableChartColor getColor() {
        // Lazily creates the default replaced-bar colour, so getColor does not return null, even
        // after setColor(null).
        if (m_color == null) {
            m_color = new AdjustableChartColor(ConstantChartColor.REPLACED_BAR);
        }
        return m_color;
    }

    public void setColor(AdjustableChartColor color) {
        m_color = color;
    }

    public void clear() {
        // Resets every price to unset and switches the replacement off, but keeps the colour.
        m_open = m_close = m_high = m_low = m_volume = m_wap = Double.MAX_VALUE;
        m_active = false;
    }

    public void copyFrom(BarReplacementData other) {
        m_open = other.m_open;
        m_close = other.m_close;
        m_high = other.m_high;
        m_low = other.m_low;
        m_volume = other.m_volume;
        m_wap = other.m_wap;
        m_active = other.m_active;
        // The colour goes through AdjustableChartColor.copyOf; the prices and the flag are copied
        // as plain values.
        m_color = AdjustableChartColor.copyOf(other.m_color);
    }

    public double getOpen() {
        return m_open;
    }

    public double getClose() {
        return m_close;
    }

    public double getHigh() {
        return m_high;
    }

    public double getLow() {
        return m_low;
    }

    public double getVolume() {
        return m_volume;
    }

    public double getWap() {
        return m_wap;
    }
}
