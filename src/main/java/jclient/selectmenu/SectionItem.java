package jclient.selectmenu;

import jutils.BaseMenuItem;

/**
 * A section row that does not match the symbol: it shows the section's label and its own key.
 */
class SectionItem extends BaseMenuItem {

    private final String key;

    SectionItem(String title, String key) {
        super(title);
        this.key = key;
        // Always disabled: a non-matching section row can be shown but never chosen.
        setEnabled(false);
    }

    @Override
    public String getKey() {
        return key;
    }
}
