/*
 * Adds a per-column switch that makes rendering fall back to the default colors instead of the
 * subclass's paintRow.
 */
package jcolumn;

import java.awt.Component;

import jclient.OrderEntry;

public abstract class TickerColumnWithDynamicColors extends TickerColumn implements DynamicColorSupport, DynamicColorable {
  private boolean m_prohibitDynamicColors = false;

  @Override
  public boolean isProhibitDynamicColors() {
    return m_prohibitDynamicColors;
  }

  @Override
  public void setProhibitDynamicColors(boolean value) {
    m_prohibitDynamicColors = value;
  }

  @Override
  public void render(OrderEntry orderEntry, boolean isSelected, Component component) {
    // Dynamic colors are on by default. Once prohibited, every render uses applyDefaultColors, and
    // isSelected is not consulted.
    if (m_prohibitDynamicColors) {
      applyDefaultColors(component);
    } else {
      paintRow(orderEntry, component);
    }
  }

  public TickerColumnWithDynamicColors(int uid, int width, LocalizedKey headerTextId) {
    super(uid, width, headerTextId);
  }

  public abstract void paintRow(OrderEntry orderEntry, Component component);
}
