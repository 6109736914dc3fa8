/*
 * Four fixed contract-menu variants, each pairing four boolean switches with the entry types that
 * menu offers, in order. Callers read the switches through plain accessors, and the type list is
 * handed out as a copy so the shared constant array cannot be changed.
 */
package jclient.selectmenu;

import jfix.ItemType;

/**
 * Which contract menu is shown: the default one, the stock menu, the company selector, or the
 * option trader's.
 */
public enum ContractMenuFlavour {
    /**
     * DEFAULT turns every switch off and offers the longest type list; all four flavours list
     * SIMPLE first.
     */
    DEFAULT(false, false, false, false, ItemType.SIMPLE, ItemType.SMART, ItemType.OPTION, ItemType.DETAIL,
            ItemType.QUOTE, ItemType.SPECIAL, ItemType.PRICE, ItemType.MARKET, ItemType.EXTRA, ItemType.COMBO,
            ItemType.BLOCK, ItemType.GROUP, ItemType.STOP, ItemType.ORDER, ItemType.ALL, ItemType.RESTRICTED,
            ItemType.HOLD, ItemType.INDEX),
    /**
     * STOCK is the only flavour that keeps to SMART and filters direct routes when SMART is
     * present.
     */
    STOCK(false, true, true, false, ItemType.SIMPLE, ItemType.SMART, ItemType.RESTRICTED),
    COMPANY_SELECTOR(false, false, false, false, ItemType.SIMPLE),
    /**
     * OPTION_TRADER is the only flavour that needs an option contract and lists combos inline.
     */
    OPTION_TRADER(true, false, false, true, ItemType.SIMPLE, ItemType.OPTION, ItemType.BLOCK, ItemType.QUOTE,
            ItemType.COMBO, ItemType.EXTRA);

    private final boolean needOptionContract;
    private final boolean smartOnly;
    private final boolean filterDirectIfSmartPresent;
    private final boolean compactCombo;
    private final ItemType[] includedTypes;

    ContractMenuFlavour(boolean needOptionContract, boolean smartOnly, boolean filterDirectIfSmartPresent,
            boolean compactCombo, ItemType... includedTypes) {
        this.needOptionContract = needOptionContract;
        this.smartOnly = smartOnly;
        this.filterDirectIfSmartPresent = filterDirectIfSmartPresent;
        this.compactCombo = compactCombo;
        this.includedTypes = includedTypes;
    }

    /** The entry types the menu offers, in their default order. */
    public ItemType[] includedTypes() {
        // Cloned because enum constants are shared, so a caller reordering the result would
        // otherwise change the menu everywhere.
        return includedTypes.clone();
    }

    public boolean needOptionContract() {
        return needOptionContract;
    }

    public boolean smartOnly() {
        return smartOnly;
    }

    public boolean filterDirectIfSmartPresent() {
        return filterDirectIfSmartPresent;
    }

    /** Combos are listed inline instead of in a submenu. */
    public boolean compactCombo() {
        return compactCombo;
    }
}
