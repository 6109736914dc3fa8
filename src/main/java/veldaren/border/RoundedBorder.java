/*
 * Paints only the four corner areas that lie outside a rounded rectangle, in the outside color, so
 * the component looks rounded against a background of that color.
 */
package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * Rounds a component's corners by painting the corner areas in the surrounding color.
 */
public class RoundedBorder extends AbstractBorder {

    private final int radius;
    private final Color outside;

    public RoundedBorder(int radius, Color outside) {
        this.radius = radius;
        this.outside = outside;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Area corners = new Area(new Rectangle2D.Double(x, y, width, height));
        // Taking the rounded rectangle away from the full one leaves just the corners; the arcs
        // are twice the radius because RoundRectangle2D takes arc diameters.
        corners.subtract(new Area(new RoundRectangle2D.Double(x, y, width, height, 2 * radius, 2 * radius)));
        g2.setColor(outside);
        g2.fill(corners);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // Example: radius 10 gives insets of 1 at top and bottom and 5 at left and right.
        return new Insets(1, radius / 2, 1, radius / 2);
    }
}
