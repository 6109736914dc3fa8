/*
 * Listener for mouse, motion and wheel events whose callbacks do nothing, so subclasses override
 * only what they need.
 */
package veldaren.wrapper;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseEventAdapter extends MouseAdapter implements MouseListener, MouseWheelListener, MouseMotionListener {

  /**
   * Read by LabelPanel's constructor, where a non-zero value increments RuntimeSwitches.counter.
   */
  public static int activeCount;

  @Override
  public void mouseWheelMoved(MouseWheelEvent e) {
  }

  @Override
  public void mouseDragged(MouseEvent e) {
  }

  @Override
  public void mouseMoved(MouseEvent e) {
  }

}
