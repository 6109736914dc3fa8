/*
 * Stores a primary and a secondary colour as nullable ARGB integers and converts to and from
 * java.awt.Color on every get and set, so a null colour stays null.
 */
package chart.settings;

import java.awt.Color;

/** A chart element's primary and secondary colour. */
public class ChartDisplayColor {

    // kept as ARGB values, so the settings file writes them
    private Integer m_primary;
    private Integer m_secondary;

    protected ChartDisplayColor() {
    }

    public ChartDisplayColor(Color primary, Color secondary) {
        setPrimary(primary);
        setSecondary(secondary);
    }

    private static Color color(Integer argb) {
        // The true flag makes Color read the top byte as alpha, so a translucent colour given to a
        // setter comes back with its transparency.
        return argb == null ? null : new Color(argb, true);
    }

    private static Integer argb(Color color) {
        return color == null ? null : color.getRGB();
    }

    public Color getPrimary() {
        return color(m_primary);
    }

    public Color getSecondary() {
        return color(m_secondary);
    }

    public void setPrimary(Color color) {
        m_primary = argb(color);
    }

    public void setSecondary(Color color) {
        m_secondary = argb(color);
    }

    public Color getColor() {
        // The element's colour is its primary colour; the secondary is reachable only through
        // getSecondary.
        return getPrimary();
    }
}
