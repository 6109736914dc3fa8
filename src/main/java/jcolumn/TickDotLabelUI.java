package jcolumn;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Paints the tick dot of a tick dot cell: a small round dot in the colour of the last move.
 */
class TickDotLabelUI extends BasicLabelUI {

    private final TickDotCell cell;
    private final Color color;

    TickDotLabelUI(TickDotCell cell, Color color) {
        this.cell = cell;
        this.color = color;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // Without a move colour, the dot takes the label's own foreground.
        Color dotColor = color != null ? color : c.getForeground();
        g.setColor(dotColor);
        // The dot is half the shorter side and is centred. A 20 by 30 cell gives a 10-pixel dot
        // drawn at (5, 10).
        int size = Math.min(c.getWidth(), c.getHeight()) / 2;
        g.fillOval((c.getWidth() - size) / 2, (c.getHeight() - size) / 2, size, size);
    }
}
