package chart.settings;

import java.awt.Color;

/** A chart element's primary and secondary colour. */
public class ChartDisplayColor {

    private Color m_primary;
    private Color m_secondary;

    protected ChartDisplayColor() {
    }

    public ChartDisplayColor(Color primary, Color secondary) {
        m_primary = primary;
        m_secondary = secondary;
    }

    public Color getPrimary() {
        return m_primary;
    }

    public Color getSecondary() {
        return m_secondary;
    }

    public void setPrimary(Color color) {
        m_primary = color;
    }

    public void setSecondary(Color color) {
        m_secondary = color;
    }

    public Color getColor() {
        return m_primary;
    }
}
