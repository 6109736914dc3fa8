package jclient.selectmenu;

import jfix.ItemType;
import jfix.LabelFactory;

/**
 * The entry that asks for the section's contract details.
 */
class DetailMenuItem extends ActionMenuItem {

    DetailMenuItem(MenuEntry entry) {
        // Both the label and the request type come from ItemType.ORDER.
        super(entry, LabelFactory.forType(ItemType.ORDER), ItemType.ORDER);
    }
}
