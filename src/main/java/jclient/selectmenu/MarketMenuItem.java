package jclient.selectmenu;

import jfix.ItemType;
import jfix.LabelFactory;

/**
 * The forex entry of a section.
 */
class MarketMenuItem extends ActionMenuItem {

    MarketMenuItem(MenuEntry entry) {
        // Uses ItemType.MARKET, which handlerFor sends to the IDEALPRO handler.
        super(entry, LabelFactory.forType(ItemType.MARKET), ItemType.MARKET);
    }
}
