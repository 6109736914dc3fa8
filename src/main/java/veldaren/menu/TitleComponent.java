/*
 * Creates bold, padded label rows for menus through a factory method; the label's text also serves
 * as its key.
 */
package veldaren.menu;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A bold title row inside a menu.
 */
public class TitleComponent extends JLabel implements MenuComponent {

    private TitleComponent(String title) {
        super(title);
        // Derives from the current font so only the weight changes.
        setFont(getFont().deriveFont(Font.BOLD));
        setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
    }

    public static TitleComponent create(String title) {
        return new TitleComponent(title);
    }

    @Override
    public String getKey() {
        return getText();
    }
}
