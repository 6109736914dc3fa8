/*
 * Holds a marker's price and a visibility flag; markers start visible, and the no-argument
 * constructor leaves the price at 0.
 */
package belvalio.chart;

import mivalia.DontObfuscate;

/** A horizontal line marking a price on a chart's axis. */
public class TwsAxisMarker implements DontObfuscate {

    private double m_price;
    private boolean m_visible = true;

    public TwsAxisMarker() {
    }

    public TwsAxisMarker(double price) {
        m_price = price;
    }

    public double getPrice() {
        return m_price;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }
}
