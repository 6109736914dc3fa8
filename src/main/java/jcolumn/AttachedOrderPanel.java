package jcolumn;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel of an attached order's row: the bracket decoration beside the order's text.
 */
class AttachedOrderPanel extends JPanel {

    private final AttachedOrderDecoratedRenderer renderer;

    AttachedOrderPanel(AttachedOrderDecoratedRenderer renderer) {
        // The decoration and the text are laid out in a BorderLayout.
        super(new BorderLayout());
        this.renderer = renderer;
        // Not opaque, so the row's background shows through around the parts.
        setOpaque(false);
    }
}
