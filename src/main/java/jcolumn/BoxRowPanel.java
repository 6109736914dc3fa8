/*
 * Builds a horizontal row in which the components given to the constructor come first and an inner
 * TooltipPanel sits last. After construction, add, removeAll, setBorder and setLayout act only on
 * that inner panel, so callers can refill and restyle the trailing part while the leading
 * components stay in place.
 */
package jcolumn;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.Border;

final class BoxRowPanel extends TooltipPanel {
    private TooltipPanel innerPanel;

    private BoxRowPanel(final JComponent[] array, final CellContainer cellContainer) {
        super(cellContainer);
        // super.setLayout skips the override below, so axis 0 (BoxLayout.X_AXIS) is set on this
        // outer panel and not on the inner one.
        super.setLayout(new BoxLayout(this, 0));
        for (int length = array.length, i = 0; i < length; ++i) {
            // super.add puts each given component on the outer row; this.add would send it into
            // the inner panel.
            super.add(array[i]);
        }
        super.add(this.getInnerPanel());

    }

    /**
     * Applies the layout to the inner panel. A box layout becomes a horizontal box when its
     * Y alignment is 0 and a vertical box otherwise; any other manager is passed through.
     */
    @Override
    public void setLayout(final LayoutManager layoutManager) {
        if (layoutManager instanceof BoxLayout) {
            if (((BoxLayout) layoutManager).getLayoutAlignmentY(this) == 0.0f) {
                // 0 and 1 are BoxLayout.X_AXIS and Y_AXIS; a new BoxLayout is built because each
                // one is bound to the container passed to it.
                this.getInnerPanel().setLayout(new BoxLayout(this.getInnerPanel(), 0));
            } else {
                this.getInnerPanel().setLayout(new BoxLayout(this.getInnerPanel(), 1));
            }
        } else {
            this.getInnerPanel().setLayout(layoutManager);
        }
    }

    @Override
    public Component add(final Component component) {
        return this.getInnerPanel().add(component);
    }

    /**
     * Created on first use, so an override that runs before the constructor body still has a panel
     * to forward to; innerPanel has no initializer, so a panel made that early is kept.
     */
    private TooltipPanel getInnerPanel() {
        if (this.innerPanel == null) {
            this.innerPanel = new TooltipPanel(this.getCell());
        }
        return this.innerPanel;
    }

    @Override
    public void removeAll() {
        // Clears only the inner panel; the components given to the constructor remain.
        this.getInnerPanel().removeAll();
    }

    @Override
    public void setBorder(final Border border) {
        this.getInnerPanel().setBorder(border);
    }
}
