/*
 * Paints one icon at its top-left corner and takes the icon's size as its preferred size; a null
 * icon gives a zero size and paints nothing.
 */
package veldaren;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A component that paints one icon.
 */
public class IconComponent extends JComponent {

    private final Icon icon;

    public IconComponent(Icon icon) {
        this.icon = icon;
        // Set once here from the icon's dimensions and not recomputed later.
        setPreferredSize(icon == null ? new Dimension(0, 0) : new Dimension(icon.getIconWidth(), icon.getIconHeight()));
    }

    public IconComponent(trader.common.Constants icon) {
        this(icon.getIcon());
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (icon != null) {
            icon.paintIcon(this, g, 0, 0);
        }
    }
}
