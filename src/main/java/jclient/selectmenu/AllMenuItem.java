/*
 * Menu item labelled with the localized "ALL" text and no account suffix; when chosen it builds an
 * order request for its one item type and submits it.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jclient.OrderRequest;

import jfix.ItemType;

import ji18n.Language;

import jutils.StringUtils;

public class AllMenuItem extends PermissionMenuItem
{
    private ItemType filter;
    
    public AllMenuItem(MenuEntry data, ItemType type) {
        super(data, Language.get("ALL"), false);
        if (!skipChecks) {
            this.filter = type;
            if (!StringUtils.isDebug())
                return;
        }
        setName("ALL:"  + type.toString() + ":" + data.getName());
    }

    @Override
    public void performAction(ActionEvent ae) {
        OrderRequest req = createRequest(filter);
        // Clears the default flag that createRequest sets.
        req.setDefault(false);
        submit(req);
    }

}
