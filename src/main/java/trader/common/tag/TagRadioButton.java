package trader.common.tag;

import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * A radio button with the translated text of a key.
 */
public class TagRadioButton extends JRadioButton {

    /**
     * The text is translated once, when the button is made.
     */
    public TagRadioButton(String key) {
        super(Language.translate(key));
    }
}
