/*
 * Border that draws a single antialiased rounded rectangle in a fixed colour and stroke width,
 * with equal insets on all four sides.
 */
package trader.extendedentry.attached;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A line with rounded corners around an expanded section.
 */
class RoundedBorder extends AbstractBorder
{
	private final Color color;
	private final int thickness;
	private final int arc;
	private final int inset;

	RoundedBorder(Color color, int thickness, int arc, int inset)
	{
		this.color = color;
		this.thickness = thickness;
		this.arc = arc;
		this.inset = inset;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		// Draws on a copy of the graphics, disposed afterwards, so the hints, colour and stroke
		// don't reach other painting.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		g2.setStroke(new BasicStroke(thickness));
		// Width 100 with thickness 2 draws a 98-wide rectangle, pulling the right and bottom edges
		// in by the stroke.
		g2.drawRoundRect(x, y, width - thickness, height - thickness, arc, arc);
		g2.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(inset, inset, inset, inset);
	}
}
