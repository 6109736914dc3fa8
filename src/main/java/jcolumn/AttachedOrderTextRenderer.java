package jcolumn;

import javax.swing.JComponent;

/**
 * The text cell of an attached order's row.
 */
class AttachedOrderTextRenderer extends TickDotCell {

    private final AttachedOrderDecoratedRenderer renderer;

    AttachedOrderTextRenderer(AttachedOrderDecoratedRenderer renderer, JComponent owner) {
        // The owner goes to the tick-dot cell; the renderer is kept here.
        super(owner);
        this.renderer = renderer;
    }
}
