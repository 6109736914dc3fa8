/*
 * Builds a rollover button that paints neither border nor content area, so only what the installed
 * UI draws shows.
 */
package veldaren.sidecar;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

import trader.common.Constants;

/**
 * A button drawn as the shared button icon only.
 */
public class IconButtonHost extends JButton {

    public IconButtonHost() {
        setUI(new IconButtonUI(this, null));
        setRolloverEnabled(true);
        setBorderPainted(false);
        setContentAreaFilled(false);
        Icon icon = Constants.buttonIcons.getNormalIcon();
        // The size is taken from the normal icon, so the button is exactly as large as that icon.
        setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
    }
}
