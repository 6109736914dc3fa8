package jclient.selectmenu;

import jfix.MenuNode;

/**
 * Receives the rows of one section of the contract menu.
 */
interface SectionListener {

    void addItem(boolean header, String title, String key);

    void addEntry(MenuNode entry, MenuNode base);

    void addSeparator();

    /**
     * Signals that no more rows of the current section follow.
     */
    void onSectionEnded();

    boolean hasItems();
}
