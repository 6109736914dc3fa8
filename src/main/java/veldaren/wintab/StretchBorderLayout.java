/*
 * Runs the normal BorderLayout pass first and then adjusts the bounds it assigned. North and south
 * can be widened to the full inner width, east and west stretched to the height between north and
 * south, and the center shifted sideways by a pixel offset. The setters only store values, so a
 * change shows on the next layout pass.
 */
package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

/**
 * A border layout whose side parts can fill the width (north/south) and height (east/west), and
 * whose center can be offset sideways (e.g. to keep it centred past a part on one side).
 */
public class StretchBorderLayout extends BorderLayout {

    private boolean fillWidth;
    private boolean fillHeight;
    private int centerOffset;

    public void setFillWidth(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    public void setFillHeight(boolean fillHeight) {
        this.fillHeight = fillHeight;
    }

    public void setCenterOffset(int centerOffset) {
        this.centerOffset = centerOffset;
    }

    @Override
    public void layoutContainer(Container target) {
        // The adjustments reuse the positions and sizes the superclass just set, so that pass must
        // run first.
        super.layoutContainer(target);
        Insets in = target.getInsets();
        Component north = getLayoutComponent(NORTH);
        Component south = getLayoutComponent(SOUTH);
        Component east = getLayoutComponent(EAST);
        Component west = getLayoutComponent(WEST);
        Component center = getLayoutComponent(CENTER);
        if (fillWidth) {
            for (Component c : new Component[] {north, south}) {
                if (c != null) {
                    c.setBounds(in.left, c.getY(), target.getWidth() - in.left - in.right, c.getHeight());
                }
            }
        }
        if (fillHeight) {
            // Example: top inset 2, a 20-pixel north part and vgap 5 give top 27; bottom subtracts
            // the south height plus vgap the same way, and the height is clamped at zero when they
            // overlap.
            int top = in.top + (north == null ? 0 : north.getHeight() + getVgap());
            int bottom = target.getHeight() - in.bottom - (south == null ? 0 : south.getHeight() + getVgap());
            for (Component c : new Component[] {east, west}) {
                if (c != null) {
                    c.setBounds(c.getX(), top, c.getWidth(), Math.max(0, bottom - top));
                }
            }
        }
        if (center != null && centerOffset != 0) {
            center.setLocation(center.getX() + centerOffset, center.getY());
        }
    }
}
