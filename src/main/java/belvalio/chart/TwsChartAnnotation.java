/*
 * Stores a trend line's two end points as time and price pairs, plus how its ends are drawn. Only
 * the arrow type can change after construction; the points come from the four-value constructor,
 * and the no-argument one leaves them all at zero. Lines start with plain LINE ends.
 */
package belvalio.chart;

import mivalia.DontObfuscate;

/** A trend line drawn on a chart, from one time and price to another. */
public class TwsChartAnnotation implements DontObfuscate {

    private long m_fromTime;
    private double m_fromPrice;
    private long m_toTime;
    private double m_toPrice;
    private TwsChartAnnotation$ArrowType m_arrowType = TwsChartAnnotation$ArrowType.LINE;

    public TwsChartAnnotation() {
    }

    public TwsChartAnnotation(long fromTime, double fromPrice, long toTime, double toPrice) {
        m_fromTime = fromTime;
        m_fromPrice = fromPrice;
        m_toTime = toTime;
        m_toPrice = toPrice;
    }

    public long getFromTime() {
        return m_fromTime;
    }

    public double getFromPrice() {
        return m_fromPrice;
    }

    public long getToTime() {
        return m_toTime;
    }

    public double getToPrice() {
        return m_toPrice;
    }

    public TwsChartAnnotation$ArrowType getArrowType() {
        return m_arrowType;
    }

    public void setArrowType(TwsChartAnnotation$ArrowType arrowType) {
        m_arrowType = arrowType;
    }
}
