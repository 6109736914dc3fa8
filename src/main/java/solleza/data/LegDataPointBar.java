/*
 * An immutable price bar for one timestamp, holding open, close, high and low prices plus two
 * boolean flags that are only stored and returned. A bar from createEmpty has every price set to
 * Double.MAX_VALUE, and hasPrices treats that value as "not set". Equality compares every field,
 * with the prices compared through Double.compare.
 */
package solleza.data;

public class LegDataPointBar extends DataPoint implements LegDataPoint {
    private long m_time;
    private double m_open;
    private double m_close;
    private double m_high;
    private double m_low;
    private boolean m_hasOpenLow;
    private boolean m_hasCloseHigh;

    public LegDataPointBar(long time, double open, double close, double high, double low, boolean hasOpenLow,
            boolean hasCloseHigh) {
        m_time = time;
        m_open = open;
        m_close = close;
        m_high = high;
        m_low = low;
        m_hasOpenLow = hasOpenLow;
        m_hasCloseHigh = hasCloseHigh;
    }

    @Override
    public long getTimestamp() {
        return m_time;
    }

    @Override
    public double getOpen() {
        return m_open;
    }

    @Override
    public double getClose() {
        return m_close;
    }

    @Override
    public double getHigh() {
        return m_high;
    }

    @Override
    public double getLow() {
        return m_low;
    }

    @Override
    public boolean getHasOpenLow() {
        return m_hasOpenLow;
    }

    @Override
    public boolean getHasCloseHigh() {
        return m_hasCloseHigh;
    }

    /**
     * Builds a placeholder bar at the given time with both flags false and all four prices at the
     * not-set marker, so hasPrices returns false for it. Because the fields are final in practice
     * (no setters), a caller who later has real prices must build a new bar through the
     * constructor.
     */
    public static LegDataPointBar createEmpty(long time) {
        return new LegDataPointBar(time, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, false,
                false);
    }

    // Double.MAX_VALUE marks a price that is not set; all four prices must be set
    @Override
    public boolean hasPrices() {
        return m_open != Double.MAX_VALUE && m_close != Double.MAX_VALUE && m_high != Double.MAX_VALUE
                && m_low != Double.MAX_VALUE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LegDataPointBar barPoint = (LegDataPointBar) o;

        // Double.compare is used instead of == so that two NaN prices count as equal and 0.0 and
        // -0.0 count as different, as Double.equals does.
        if (Double.compare(m_close, barPoint.m_close) != 0) {
            return false;
        }
        if (Double.compare(m_high, barPoint.m_high) != 0) {
            return false;
        }
        if (Double.compare(m_low, barPoint.m_low) != 0) {
            return false;
        }
        if (Double.compare(m_open, barPoint.m_open) != 0) {
            return false;
        }
        // The flags and the timestamp are checked after the prices, and all of them must match;
        // for example, two bars with the same prices but times 1000 and 2000 are not equal.
        if (m_hasCloseHigh != barPoint.m_hasCloseHigh) {
            return false;
        }
        if (m_hasOpenLow != barPoint.m_hasOpenLow) {
            return false;
        }
        if (m_time != barPoint.m_time) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "LegDataPointBar [m_time=" + m_time + ", m_open=" + m_open + ", m_close=" + m_close + ", m_high="
                + m_high + ", m_low=" + m_low + ", m_hasOpenLow=" + m_hasOpenLow + ", m_hasCloseHigh=" + m_hasCloseHigh
                + "]";
    }
}
