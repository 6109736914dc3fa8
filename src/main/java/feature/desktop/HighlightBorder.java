/*
 * Green highlight border that keeps its area in the parent's coordinates. It reports each change
 * of area to its owner, and reports null each time it switches to unhighlighted.
 */
package feature.desktop;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import veldaren.plaf.ColorHighlight;

public class HighlightBorder extends ColorHighlight {
	
	private static final int borderWidth = 5;
	
	// highlighted area in the parent's coordinates
	private final Rectangle bounds = new Rectangle();
	private final HighlightListener owner;
	
	public Rectangle getBounds() {
		return bounds;
	}

	public HighlightBorder(HighlightListener owner) {
		super(Color.green, borderWidth);
		this.owner = owner;
	}
	
	public void updateBounds(DeskParent parent, Rectangle rect) {
		Point pt = rect.getLocation();
		// The parent-relative copy takes the converted location, while the base class and owner
		// receive the screen rectangle unchanged.
		SwingUtilities.convertPointFromScreen(pt, parent);
		bounds.setBounds(pt.x, pt.y, rect.width, rect.height);
		super.setHighlightBounds(rect);
		owner.highlightChanged(rect);
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		if (isHighlighted() == highlighted) return;
		super.setHighlighted(highlighted);
		if (highlighted) return;
		owner.highlightChanged(null);
	}
}
