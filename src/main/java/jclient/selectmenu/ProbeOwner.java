package jclient.selectmenu;

import java.util.List;

import jsecdef.ActionOwner;

/**
 * The entry a permission probe is built for: it has the codes of the account compared.
 */
class ProbeOwner implements MenuEntry {

    /**
     * Kept only to reach the compared account; the account is looked up again on each call.
     */
    private final FlavourOrderComparator comparator;
    private final ActionOwner owner;

    ProbeOwner(FlavourOrderComparator comparator, ActionOwner owner) {
        this.comparator = comparator;
        this.owner = owner;
    }

    @Override
    public ActionOwner getSettings() {
        return owner;
    }

    @Override
    public String getBaseName() {
        // Read anew from the comparator's account every time, so the name follows that account.
        return FlavourOrderComparator.accountOf(comparator).getTokens();
    }

    @Override
    public List<String> getAliases() {
        // The aliases are the account's codes, read on each call rather than stored here.
        return FlavourOrderComparator.accountOf(comparator).getCodes();
    }
}
