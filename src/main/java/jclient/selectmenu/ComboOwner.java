package jclient.selectmenu;

import jfix.ItemType;

import jsecdef.ActionOwner;

/**
 * An owner that builds combo orders itself.
 */
public interface ComboOwner extends ActionOwner {

    /**
     * Receives the combo's account, symbol, currency, order type and entry type as separate
     * values.
     */
    void submitCombo(String account, String symbol, String currency, String orderType, ItemType type, boolean selectAll);
}
