/*
 * Renders list cells for an instrument either as the plain label from DefaultListCellRenderer or,
 * once the delegate cell has custom fields, as the delegate's panel. Every styling call (border,
 * text, colours, bounds, layout) goes to the label and is copied onto the delegate. The component
 * queries return the delegate's children, so both views stay in step. It also serves as the row
 * context for that delegate: no order, a regular top view, and not grouped, expanded or summary.
 * The item is set through setItem before rendering.
 */
package jcolumn;

import feature.search.recorder.RecorderSource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jclient.Instrument;
import jclient.TopView;
import jclient.Order;

import qmor.tickdot.TickDotController;
import qmor.tickdot.TickDotLocation;

import trader.common.IconProvider;

public class ColumnCellRenderer extends DefaultListCellRenderer implements RowContext, CellContainer, RecorderSource
{
  /**
   * The delegate is created with this renderer as its context, so it can read the item through
   * getItem. Field initializers run after the superclass constructor, and
   * DefaultListCellRenderer's constructor calls the overridden setBorder before this field is set.
   * The null checks in the overrides cover that window.
   */
  private CellContainer delegate = new TickDotCell(this);
  
  private Instrument item;
  
  public void setItem(Instrument item)
  {
    this.item = item;
  }
  
  @Override
  public Order getOrder() { return null; }
  @Override
  public TopView getTopView() { return TopView.REGULAR; }
  
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean cellHasFocus)
  {
    // The superclass call runs even when the panel is returned, because its setText, colour and
    // border calls are what reach the delegate through the overrides below.
    final Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (hasCustomFields())
      return delegate.panel();
    return component;
  } 
  
  @Override
  public void setBorder(Border border)
  {
    super.setBorder(border);
    if (delegate != null)
      delegate.setBorder(border);
  }
  
  @Override
  public void setText(String text)
  {
    super.setText(text);
    if (delegate != null)
      delegate.setText(text);
  }
  
  @Override
  public void setBackground(Color bg)
  {
    super.setBackground(bg);
    if (delegate != null)
      delegate.setBackground(bg);
  }
  
  @Override
  public void setForeground(Color fg)
  {
    super.setForeground(fg);
    if (delegate != null)
      delegate.setForeground(fg);
  }
  
  @Override
  public int getComponentCount()
  {
    if (delegate != null)
      return delegate.getComponentCount();
    return super.getComponentCount();
  }
  
  @Override
  public Component[] getComponents()
  {
    if (delegate != null)
      return delegate.getComponents();
    return super.getComponents();
  }
  
  @Override
  public boolean isGrouped() { return false; }
  @Override
  public boolean isExpanded() { return false; }
  @Override
  public boolean isSummary() { return false; }
  
  @Override
  public void setBounds(Rectangle rect)
  {
    super.setBounds(rect);
    if (delegate != null)
      delegate.setBounds(rect);
  }
  
  @Override
  public void doLayout()
  {
    super.doLayout();
    if (delegate != null)
      delegate.doLayout();
  }
  
  @Override
  public void setTickDotState(Color color, TickDotLocation location, TickDotController controller) { delegate.setTickDotState(color, location, controller); }
  @Override
  public void renderTickDot() { delegate.renderTickDot(); }
  @Override
  public boolean hasTickDotState() { return delegate.hasTickDotState(); }
  
  @Override
  public boolean hasCustomFields()
  {
    if (delegate != null)
      return delegate.hasCustomFields();
    return false;
  }

  @Override
  public void clear()
  {
    if (delegate != null)
      delegate.clear();
  }

  @Override
  public JLabel addText(String text, IconProvider icons, String iconName)
  {
    return delegate.addText(text, icons, iconName);
  }

  @Override
  public JLabel addText(String text, IconProvider icons)
  {
    return delegate.addText(text, icons);
  }

  @Override
  public JLabel addText(String text)
  {
    return delegate.addText(text);
  }

  @Override
  public JPanel panel()
  {
    return delegate.panel();
  }

  @Override
  public Instrument getItem()
  {
    return this.item;
  }
}
