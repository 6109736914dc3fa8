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

  public HeaderBoxLayout(TitleBar paramTitleBar, Container paramContainer, int paramInt)
  {
    super(paramContainer, paramInt);
    this.titleBar = paramTitleBar;
  }

  @Override
  public void layoutContainer(Container paramContainer)
  {
    boolean bool = Flags.flag;
    // Holding the tree lock keeps the component hierarchy steady while bounds change.
    synchronized (paramContainer.getTreeLock())
    {
      // Center one component and right-align the other
      int i = paramContainer.getInsets().top;
      int j = TitleBar.getHostPanel(this.titleBar).getSize().width;
      Dimension localDimension1 = TitleBar.getCenterComponent(this.titleBar).getPreferredSize();
      // Centering uses the host panel's width, not this container's. A width of 600 and a
      // preferred width of 200 give x=200.
      Point localPoint = new Point((j - localDimension1.width) / 2, i);
      TitleBar.getCenterComponent(this.titleBar).setBounds(new Rectangle(localPoint, localDimension1));
      Dimension localDimension2 = TitleBar.getRightComponent(this.titleBar).getPreferredSize();
      // Sits 15 pixels in from the right edge and 1 pixel below the center component. A preferred
      // width of 80 in 600 gives x=505.
      localPoint = new Point(j - localDimension2.width - 15, i + 1);
      TitleBar.getRightComponent(this.titleBar).setBounds(new Rectangle(localPoint, localDimension2));
    }
    if (RuntimeSwitches.state != 0) Flags.flag = !bool;
  }
}
