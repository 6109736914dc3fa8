package trader.common.tag;

/**
 * Short texts of buttons and menus; the text is the name in words.
 */
public enum Tags implements Tag {
    SETTINGS;

    /** The text shown: the name in words, e.g. SETTINGS gives "Settings". */
    @Override
    public String getText() {
        // The text is always the name in words, e.g. SETTINGS gives "Settings"; a constant has no
        // text of its own.
        String words = name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
