/*
 * Lays out a title bar's two children by hand. One is centered across the host panel's width at
 * the container's top inset, and the other is right-aligned with a fixed gap and placed one pixel
 * lower. Sizes come from preferred sizes, and positions come from the host panel's width rather
 * than from the container being laid out.
 */
package trader.common.page;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BoxLayout;

import obtator.jutils.RuntimeSwitches;

class HeaderBoxLayout extends BoxLayout
{
  final TitleBar titleBar;
  private static final int topOffset = 1;
  private static final int gap = 15;

  public HeaderBoxLayout(TitleBar bar, Container container, int axis)
  {
    super(container, axis);
    this.titleBar = bar;
  }

  @Override
  public void layoutContainer(Container container)
  {
    boolean flag = Flags.flag;
    synchronized (container.getTreeLock())
    {
      // Center one component and right-align the other
      int top = container.getInsets().top;
      int hostWidth = TitleBar.getHostPanel(this.titleBar).getSize().width;
      Dimension centerSize = TitleBar.getCenterComponent(this.titleBar).getPreferredSize();
      Point location = new Point((hostWidth - centerSize.width) / 2, top);
      TitleBar.getCenterComponent(this.titleBar).setBounds(new Rectangle(location, centerSize));
      Dimension rightSize = TitleBar.getRightComponent(this.titleBar).getPreferredSize();
      // Example: a host width of 400 and a preferred width of 80 give x = 400 - 80 - 15 = 305.
      location = new Point(hostWidth - rightSize.width - gap, top + topOffset);
      TitleBar.getRightComponent(this.titleBar).setBounds(new Rectangle(location, rightSize));
    }
    if (RuntimeSwitches.state != 0) Flags.flag = !flag;
  }
}
