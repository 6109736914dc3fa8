package jclient.selectmenu;

import jfix.ItemType;
import jfix.LabelFactory;

/**
 * The entry of a section whose trading is restricted; it still sends a stock request.
 */
class RestrictedMenuItem extends ActionMenuItem {

    RestrictedMenuItem(MenuEntry entry) {
        // Labelled as RESTRICTED, but the request it sends keeps the STOCK type.
        super(entry, LabelFactory.forType(ItemType.RESTRICTED), ItemType.STOCK);
    }
}
