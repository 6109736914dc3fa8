package trader.common.tag;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * A label showing a tag's text, or the text of a key.
 */
public class TagLabel extends JLabel {

    public TagLabel(Tag tag) {
        super(tag.getText());
    }

    /**
     * This uses Language.translate, while I18nLabel uses Language.get.
     */
    public TagLabel(String key) {
        super(Language.translate(key));
    }
}
