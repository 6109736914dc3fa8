package jclient.selectmenu;

import jfix.ItemType;
import jfix.LabelFactory;

/**
 * The block-order entry of a section.
 */
class BlockMenuItem extends ActionMenuItem {

    BlockMenuItem(MenuEntry entry) {
        // The label and the request type both come from ItemType.BLOCK, so they always match.
        super(entry, LabelFactory.forType(ItemType.BLOCK), ItemType.BLOCK);
    }
}
