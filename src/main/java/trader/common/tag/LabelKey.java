package trader.common.tag;

import ji18n.Language;

/**
 * A label given by its translation key.
 */
public class LabelKey {

    private final String key;

    public LabelKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The text is translated again on every call; the key never changes.
     */
    public String getText() {
        return Language.get(key);
    }
}
