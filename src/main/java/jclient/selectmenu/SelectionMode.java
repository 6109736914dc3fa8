package jclient.selectmenu;

import jfix.ItemType;

/**
 * Which entries the contract menu offers: all, or only the stock-like ones when a plain
 * underlying is to be chosen.
 */
public enum SelectionMode {
    DEFAULT, UNDERLYING;

    public boolean accepts(ItemType type) {
        // DEFAULT takes every type; UNDERLYING only SIMPLE and RESTRICTED, so a SMART entry is
        // left out.
        return this == DEFAULT || type == ItemType.SIMPLE || type == ItemType.RESTRICTED;
    }

    /** Sections with a suffix (a second listing of the same underlying) are left out when choosing an underlying. */
    public boolean acceptsSuffix(String suffix) {
        // A null or empty suffix counts as no suffix.
        return this == DEFAULT || suffix == null || suffix.isEmpty();
    }
}
