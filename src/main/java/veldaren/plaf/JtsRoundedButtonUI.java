/*
 * Gives buttons a UI that switches off the default content fill and border, then paints a rounded
 * rectangle in the button's background color, darker while pressed, before the usual text and icon
 * are painted over it.
 */
package veldaren.plaf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button look with a rounded background in the button's background color, darker while pressed.
 */
public class JtsRoundedButtonUI extends BasicButtonUI {

    private static final int ARC = 10;

    public static ComponentUI createUI(JComponent c) {
        return new JtsRoundedButtonUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        ((AbstractButton) c).setContentAreaFilled(false);
        ((AbstractButton) c).setBorderPainted(false);
        // Non-opaque lets the parent show through outside the rounded corners.
        c.setOpaque(false);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(b.getModel().isPressed() ? b.getBackground().darker() : b.getBackground());
        // Width and height minus one keep the right and bottom edges of the shape inside the
        // component.
        g2.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, ARC, ARC);
        g2.dispose();
        super.paint(g, c);
    }
}
