package trader.common.tag;

import javax.swing.JButton;

import ji18n.Language;

/**
 * A button showing the translated text of a key.
 */
public class I18nButton extends JButton {

    /**
     * The text is looked up once, here; a later change of language leaves the button as it was.
     */
    public I18nButton(String key) {
        super(Language.get(key));
    }
}
