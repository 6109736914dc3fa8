/*
 * Gives a whole component tree the lineup background colour. applyBackground colours the given
 * component and, for a scroll pane, its viewport too. It then recurses into every child of a
 * container, so one call on a root restyles the entire subtree.
 */
package feature.lineup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JScrollPane;

import jutils.ColorPalette;

public final class BackgroundStyler {

	public static final Color backgroundColor = ColorPalette.LINEUP_BACKGROUND;
	public static final String backgroundStyle = "background-color: #21210D";

	  public static void applyBackground(Component component) {
	      component.setBackground(backgroundColor);
	      // A scroll pane's viewport paints its own background, so colouring only the pane would
	      // not show behind its view.
	      if (component instanceof JScrollPane) {
	         ((JScrollPane)component).getViewport().setBackground(backgroundColor);
	      }

	      if (component instanceof Container) {
	         Container container = (Container)component;

	         for(int i = 0; i < container.getComponentCount(); ++i) {
	            applyBackground(container.getComponent(i));
	         }
	      }

	   }
}
