/*
 * Hides the owning hover popup when the mouse leaves it, but only after the mouse has entered it
 * at least once.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JWindow;

class PopupExitListener implements MouseListener
{
  private boolean entered;

  final HoverPopup owner;
  
  PopupExitListener(HoverPopup owner) { this.owner = owner; }
  
  @Override
  public void mouseEntered(MouseEvent e)
  {
    entered = true;
    HoverPopup.getTimer(owner).start();
  }
  
  @Override
  public void mouseExited(MouseEvent event)
  {
    // An exit event whose point still lies inside the source window, such as a move onto a child
    // component, does not hide the popup.
    boolean isInside = event.getSource() instanceof JWindow && ((JWindow)event.getSource()).contains(event.getPoint());
    if (entered && !isInside)
      HoverPopup.hide(owner);
  }

  // ignore these
  @Override
  public void mouseClicked(MouseEvent e) { }
  @Override
  public void mousePressed(MouseEvent e) { }
  @Override
  public void mouseReleased(MouseEvent e) { }
}
