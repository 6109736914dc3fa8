/*
 * A text placed on a chart at a time and a price; it has getters only, so its values come from a
 * constructor.
 */
package belvalio.chart;

import mivalia.DontObfuscate;

/** A text put on a chart at a time and price. */
public class TwsTextAnnotation implements DontObfuscate {

    private long m_time;
    private double m_price;
    private String m_text;

    /**
     * The no-argument constructor leaves time and price at zero and the text null.
     */
    public TwsTextAnnotation() {
    }

    public TwsTextAnnotation(long time, double price, String text) {
        m_time = time;
        m_price = price;
        m_text = text;
    }

    public long getTime() {
        return m_time;
    }

    public double getPrice() {
        return m_price;
    }

    public String getText() {
        return m_text;
    }
}
