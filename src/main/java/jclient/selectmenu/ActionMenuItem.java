package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jfix.ItemType;

/**
 * An entry that sends a request for its own type.
 */
public class ActionMenuItem extends PermissionMenuItem {

    private final ItemType type;

    public ActionMenuItem(MenuEntry entry, String text, ItemType type) {
        super(entry, text);
        this.type = type;
    }

    public ItemType getType() {
        return type;
    }

    @Override
    public void performAction(ActionEvent ae) {
        // The request is always built for this item's fixed type. Subclasses only choose the type
        // and the label.
        submit(createRequest(type));
    }
}
