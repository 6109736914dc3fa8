package jclient.selectmenu;

import jfix.ItemType;
import jfix.LabelFactory;

/**
 * The SMART-routed entry of a section.
 */
class TitledMenuItem extends ActionMenuItem {

    TitledMenuItem(MenuEntry entry) {
        // Labelled SMART, yet the request it sends keeps the STOCK type.
        super(entry, LabelFactory.forType(ItemType.SMART), ItemType.STOCK);
    }
}
