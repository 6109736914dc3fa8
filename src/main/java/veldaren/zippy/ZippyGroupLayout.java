/*
 * Stacks the panels of a ZippyGroup in one column. The panel list is read from the group on each
 * call. The preferred size uses the widest panel's width and the sum of the panels' preferred
 * heights, plus the insets. The minimum size is the same as the preferred size. Layout gives every
 * panel the full inner width at its preferred height, working down from the top inset.
 */
package veldaren.zippy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks a group's panels top to bottom, each at its preferred height.
 */
class ZippyGroupLayout implements LayoutManager {

    private final ZippyGroup group;

    ZippyGroupLayout(ZippyGroup group) {
        this.group = group;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Zippy<?> z : group.getPanels()) {
            Dimension d = z.getPreferredSize();
            width = Math.max(width, d.width);
            // Heights add up while widths take the maximum: panels of 40x30 and 60x50 give 60x80
            // before the insets.
            height += d.height;
        }
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int y = in.top;
        for (Zippy<?> z : group.getPanels()) {
            int height = z.getPreferredSize().height;
            z.setBounds(in.left, y, width, height);
            // Laying out each panel right away means its title and content follow the new bounds
            // in this same pass. Panels that run past the parent's height are still placed further
            // down; none are clipped.
            z.doLayout();
            y += height;
        }
    }
}
