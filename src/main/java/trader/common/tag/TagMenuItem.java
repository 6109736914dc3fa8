package trader.common.tag;

import javax.swing.JMenuItem;

/**
 * A menu item named by its text.
 */
public class TagMenuItem extends JMenuItem {

    /**
     * The text is used as given, without translation.
     */
    public TagMenuItem(String text) {
        super(text);
    }
}
