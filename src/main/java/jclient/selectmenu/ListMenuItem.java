/*
 * Stock menu item labelled by LabelFactory with the account suffix. When its entry lists codes it
 * opens a selection dialog for them; otherwise it submits a stock order request under the entry's
 * category.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;
import java.util.Set;

import jclient.OrderRequest;

import jfix.ItemType;
import jfix.LabelFactory;

import jsecdef.ActionOwner;
import jsecdef.SelectionDialog;

import veldaren.menu.Describable;

public class ListMenuItem extends PermissionMenuItem implements Describable
{
    public ListMenuItem(MenuEntry data) {
        super(data, LabelFactory.build(ItemType.STOCK, data));
    }

    @Override
    public void performAction(ActionEvent ae)
    {
        Set codes = getSettings().getCodes();
        if ((skipChecks) || (codes != null))
        {
            // An empty code set falls through to the direct request below, as a null one does.
            if (!codes.isEmpty()) {
                SelectionDialog dlg = SelectionDialog.create(settings.getOwnerKey(), codes, settings.getActionOwner());
                if ((skipChecks) || (dlg != null)) {
                    if ((skipChecks) || (!dlg.isVisible()))
                        dlg.setVisible(true);
                }
                if (!skipChecks)
                    return;
            }
        }
        String category = settings.getCategory();
        
        OrderRequest ret = createRequest(ItemType.STOCK);
        // The category replaces the entry's order type that createRequest set.
        ret.setOrderType(category);
        ActionOwner owner = settings.getActionOwner();
        submitWith(ret, new SubmitCallback(this, owner));
    }
    
    @Override
    public String getDescription()
    {
        // Null once destroy() has cleared the entry.
        return (settings != null)?settings.getCategory() + "." + getText() : null;
    }
}
