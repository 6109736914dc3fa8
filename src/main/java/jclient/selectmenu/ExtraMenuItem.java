package jclient.selectmenu;

import jfix.ItemType;
import jfix.LabelFactory;

/**
 * The bonds entry of a section.
 */
class ExtraMenuItem extends ActionMenuItem {

    ExtraMenuItem(MenuEntry entry) {
        // The label and the request type both come from ItemType.EXTRA.
        super(entry, LabelFactory.forType(ItemType.EXTRA), ItemType.EXTRA);
    }
}
