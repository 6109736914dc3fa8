/*
 * Hides the owning hover popup when the mouse leaves the anchor's component tree or exits the
 * listened component. It also hides the popup when the mouse moves over a table outside the area
 * accepted by HoverPopup.isInside.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;

import jutils.StringUtils;

/** Internal mouse listener to close the hover popup when user moves mouse outside of popup area. */
class PopupHoverListener implements MouseListener, MouseMotionListener
{
  final HoverPopup owner;
  
  PopupHoverListener(HoverPopup owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void mouseMoved(MouseEvent event)
  {
    boolean isSameTree = StringUtils.isSameTree(event.getComponent(), HoverPopup.getAnchor(owner).getComponent());
    boolean isTable = event.getComponent() instanceof JTable;
    boolean isInside = HoverPopup.isInside(owner, event);
    // Moving over a component in the anchor's tree that is not a table keeps the popup open,
    // wherever the pointer is.
    if (!isSameTree || (isTable && !isInside))
      HoverPopup.hide(owner);
  }

  @Override
  public void mouseExited(MouseEvent arg0)
  {
    HoverPopup.hide(owner);
  }
  
  @Override
  public void mouseClicked(MouseEvent arg0) { }
  @Override
  public void mouseDragged(MouseEvent arg0) { }
  @Override
  public void mousePressed(MouseEvent arg0) { }
  @Override
  public void mouseReleased(MouseEvent arg0) { }
  @Override
  public void mouseEntered(MouseEvent arg0) { }
}
