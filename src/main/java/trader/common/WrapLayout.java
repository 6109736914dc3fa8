/*
 * Computes a preferred size that wraps components into rows no wider than the target container's
 * current width, so a parent or scroll pane can allot enough height for every row. Placing the
 * components is left to FlowLayout, left-aligned with a 4-pixel horizontal and 2-pixel vertical
 * gap.
 */
package trader.common;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

/**
 * A flow layout whose preferred size wraps the components at the container's width.
 */
public class WrapLayout extends FlowLayout {

    private final Container target;

    public WrapLayout(Container target) {
        super(FlowLayout.LEFT, 4, 2);
        this.target = target;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // Before the target has been sized its width is 0, so the width is treated as unbounded
        // and every component lands on one row.
        int maxWidth = target.getWidth() > 0 ? target.getWidth() : Integer.MAX_VALUE;
        int width = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Dimension d = parent.getComponent(i).getPreferredSize();
            // A new row starts only when the current row already holds something, so a component
            // wider than maxWidth still gets a row of its own. Example: maxWidth 100, a row at 60,
            // hgap 4 and a next width of 40 give 104 > 100, so that component wraps.
            if (rowWidth > 0 && rowWidth + getHgap() + d.width > maxWidth) {
                height += rowHeight + getVgap();
                width = Math.max(width, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? getHgap() : 0) + d.width;
            rowHeight = Math.max(rowHeight, d.height);
        }
        width = Math.max(width, rowWidth);
        height += rowHeight;
        // One gap is added on each side, around the widest row and the stacked row heights.
        return new Dimension(width + 2 * getHgap(), height + 2 * getVgap());
    }

    /** The widest component: narrower than the row of all, the components wrap. */
    @Override
    public Dimension minimumLayoutSize(Container parent) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Dimension d = parent.getComponent(i).getMinimumSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        return new Dimension(width + 2 * getHgap(), height + 2 * getVgap());
    }
}
