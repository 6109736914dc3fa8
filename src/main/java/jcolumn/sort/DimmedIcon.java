/*
 * Paints another icon at a constant alpha and can draw a fixed grey line along its left and right
 * edges; width and height come from the wrapped icon.
 */
package jcolumn.sort;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

class DimmedIcon implements Icon {

    private static final Color BORDER_COLOR = new Color(157, 166, 175);
    private final boolean bordered;

    private final Icon icon;

    private final float alpha;

    @Override
    public int getIconHeight() {
        return this.icon.getIconHeight();
    }

    @Override
    public int getIconWidth() {
        return this.icon.getIconWidth();
    }

    public DimmedIcon(Icon icon, float alpha, boolean bordered) {
        this.icon = icon;
        this.alpha = alpha;
        this.bordered = bordered;
    }

    @Override
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        Icon base = this.icon;
        int height = component.getHeight();
        // A child Graphics clipped to the component, so the composite and colour set here do not
        // leak into the caller's Graphics.
        Graphics2D g2 = (Graphics2D) graphics.create(0, 0, component.getWidth(), height);
        // Rule 3 is AlphaComposite.SRC_OVER; an alpha of 1.0 paints the icon unchanged and smaller
        // values fade it.
        g2.setComposite(AlphaComposite.getInstance(3, this.alpha));
        base.paintIcon(component, g2, x, y);
        if (!bypass) {
            if (this.bordered) {
                g2.setColor(DimmedIcon.BORDER_COLOR);
                // Each border line runs from one pixel below the icon's top to one pixel above its
                // bottom edge.
                g2.drawLine(x, y + 1, x, y + this.getIconHeight() - 1);
                g2.drawLine(x + this.getIconWidth() - 1, y + 1, x + this.getIconWidth() - 1,
                        y + this.getIconHeight() - 1);
            }

            g2.dispose();
        }
    }
}
