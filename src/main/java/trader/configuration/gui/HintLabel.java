package trader.configuration.gui;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A small hint shown above a setting.
 */
public class HintLabel extends JLabel {

    public HintLabel(String text) {
        super(text);
        // This is the italic form of the label's current font, keeping its family and size.
        setFont(getFont().deriveFont(Font.ITALIC));
    }
}
