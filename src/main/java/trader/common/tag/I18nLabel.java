package trader.common.tag;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * A label showing the translated text of a key.
 */
public class I18nLabel extends JLabel {

    /**
     * The text is looked up once, here; a later change of language leaves the label as it was.
     */
    public I18nLabel(String key) {
        super(Language.get(key));
    }
}
