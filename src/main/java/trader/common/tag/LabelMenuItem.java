package trader.common.tag;

import javax.swing.JMenuItem;

/**
 * A menu item showing a label's text.
 */
public class LabelMenuItem extends JMenuItem {

    /**
     * The label's text is read once, when the item is made.
     */
    public LabelMenuItem(Label label) {
        super(label.getText());
    }
}
