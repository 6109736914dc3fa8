/*
 * Treats the Zippy's first child as the title and getContent() as the body. The preferred height
 * is the title height plus the content's preferred height scaled by the progress. The minimum size
 * covers only the title. In layout the title gets its preferred height, and the content fills
 * whatever height the parent actually has below it.
 */
package veldaren.zippy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a Zippy: the title strip on top, the content below it at the height the panel's
 * progress allows (0 collapsed, 1 fully shown).
 */
class ZippyLayout implements LayoutManager {

    private final Zippy<?> zippy;

    ZippyLayout(Zippy<?> zippy) {
        this.zippy = zippy;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    private Component title() {
        // An empty Zippy has no title, so every method falls back to a zero size or skips placing
        // it.
        return zippy.getComponentCount() > 0 ? zippy.getComponent(0) : null;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Component title = title();
        Dimension t = title == null ? new Dimension() : title.getPreferredSize();
        Dimension c = zippy.getContent() == null ? new Dimension() : zippy.getContent().getPreferredSize();
        // The scaled part is rounded: a title of 20, content of 100 and progress 0.35 give 20 + 35
        // = 55.
        int height = t.height + (int) Math.round(c.height * zippy.getProgress());
        return new Dimension(Math.max(t.width, c.width) + in.left + in.right, height + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Component title = title();
        Dimension t = title == null ? new Dimension() : title.getMinimumSize();
        return new Dimension(t.width + in.left + in.right, t.height + in.top + in.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        Component title = title();
        int titleHeight = title == null ? 0 : title.getPreferredSize().height;
        if (title != null) {
            title.setBounds(in.left, in.top, width, titleHeight);
        }
        Component content = zippy.getContent();
        if (content != null) {
            // The content's height comes from the parent's real height, not from its scaled
            // preferred height, so during a collapse the content is cut off rather than squeezed.
            // The height is floored at 0 when the parent is shorter than the title.
            int height = Math.max(0, parent.getHeight() - in.top - in.bottom - titleHeight);
            content.setBounds(in.left, in.top + titleHeight, width, height);
            content.setVisible(zippy.getProgress() > 0);
        }
    }
}
