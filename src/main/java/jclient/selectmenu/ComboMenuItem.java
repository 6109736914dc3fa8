/*
 * Menu item for a combo order on one data source and item type. Restrictions are checked when it
 * is built and on every UI change, against either the source's filter codes or the entry's
 * item-type list. When chosen it fetches the combo result. It then hands off to a ComboOwner,
 * opens a combo dialog when the result has legs and needs one, or submits a ComboOrderRequest
 * directly.
 */
package jclient.selectmenu;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.plaf.MenuItemUI;

import jclient.ClientContext;
import jclient.ComboOrderRequest;
import jclient.OrderRequest;

import jcomb.ComboDialog;
import jcomb.ComboRequest;
import jcomb.ComboResult;
import jcomb.proxy.WindowProxy;

import jfix.ItemType;
import jfix.Permissions;
import jfix.ValueSet;

import jsecdef.ActionOwner;

import veldaren.menu.Describable;

import trader.common.data.Destination;

public class ComboMenuItem extends PermissionMenuItem implements Describable
{
    private static final String COMBO_PREFIX = "COMBO";
    
    private final Destination dataSource;
    private final ItemType type;
    /**
     * When true the restriction check also covers BOND, and the dialog and the request are set to
     * select all.
     */
    private final boolean selectAll;
    /**
     * Comes from the constructor's dynamic flag; with a FilteredItem source it makes the source's
     * filter decide the restriction.
     */
    private final boolean showIfEmpty;
    /**
     * Codes looked for in a filtered source's ValueSet; a type missing from the map skips that
     * check.
     */
    private static final Map<ItemType, Integer> codesByType = createCodeMap();
    
    ComboMenuItem(MenuEntry caller, Destination source, ItemType itemType, 
                  String text, boolean all, boolean dynamic)
   {
       super(caller, text, false);
       this.dataSource = source;
       this.type = itemType;
       this.selectAll = all;
       this.showIfEmpty = dynamic;
       applyRestrictions();
   }
    
    @Override
    public void performAction(ActionEvent ae)
    {
        ClientContext client = ClientContext.getInstance();
        if (dataSource.isFallback())
            client.getOrderBook().record(settings.getOrderType());
        ComboRequest cr = new ComboRequest(settings.getAccount(), dataSource.getName(), 
                                           dataSource.getCurrency(), settings.getOrderType());
        ComboResult result = client.getComboService().fetch(cr);
        ActionOwner actionOwner = settings.getActionOwner();
        // A ComboOwner takes over submission, and the method returns before the fetched result is
        // used.
        if ((skipChecks) || (actionOwner instanceof ComboOwner)) {
            ComboOwner owner = (ComboOwner) actionOwner;
            owner.submitCombo(settings.getAccount(), dataSource.getName(), dataSource.getCurrency(), 
                              settings.getOrderType(), type, selectAll);
            if (!skipChecks)
                return;
        }
        if ((skipChecks) || ((result != null) && (result.getLegs() != null)))
        {
            // A result with legs that needs no dialog falls through to the direct submit below, as
            // a null result does.
            if (result.requiresDialog()) {
                ActionOwner owner = settings.getActionOwner();
                Window win;
                // Dialog parent: the owner's window, or the client default when there is no owner
                // or it has no window.
                if ((!skipChecks) && (owner == null))
                    win = ClientContext.getDefaultWindow();
                else {
                    win = owner.getWindow();
                    if (!skipChecks)
                        win = (win != null) ? settings.getActionOwner().getWindow() : ClientContext.getDefaultWindow();
                }
                WindowProxy prox = new WindowProxy(win, settings.getOwnerKey());
                ComboDialog dlg = new ComboDialog(result, prox, settings.getOwnerKey(),
                                                  settings.getActionOwner());
                dlg.setItemType(type);
                dlg.setSelectAll(selectAll);
                dlg.setOrderType(settings.getOrderType());
                dlg.getPanel().configure(true, selectAll);
                // Once the dialog is configured the method returns without submitting a request.
                if (!skipChecks)
                    return;
            }
        }
        OrderRequest req = new ComboOrderRequest(settings.getAccount(), 
                                                 dataSource.getName(), dataSource.getCurrency(),
                                                 settings.getRoute());
        req.setItemType(type);
        req.setOrderType(settings.getOrderType());
        req.setSelectAll(selectAll);
        client.submit(settings.getOwnerKey(), req, settings.getActionOwner());
    }

    @Override
    public String getDescription()
    {
        // Format is COMBO.<type> <name>.<currency>.<orderType>.<text>, with a space after the
        // type.
        return COMBO_PREFIX + "." + type + " " + dataSource.getName() + "." + dataSource.getCurrency() + "." +
               settings.getOrderType() + "." + getText();
    }
    
    public boolean isAllowed()
    {
        // Negated so the result is true when the source name is not restricted.
        boolean allowed = Permissions.isRestricted(dataSource.getName());
        if (!skipChecks)
            allowed = !allowed;
        return allowed;
    }
    
    private void applyRestrictions()
    {
        ItemType[] itemTypes;
        // With selectAll BOND is checked too, so an OPTION item is marked if the entry lists
        // either code.
        if (!skipChecks) {
            if (selectAll)
                itemTypes = new ItemType[] { type, ItemType.BOND };
            else
                itemTypes = new ItemType[] { type };
        } else {
            itemTypes = new ItemType[selectAll ? 1 : 0];
            itemTypes[0] = type;
        }
        if (!skipChecks) {
            if (showIfEmpty && (dataSource instanceof FilteredItem)) {
                ValueSet strategies = ((FilteredItem) this.dataSource).getFilter();
                Integer intCode = (type == null) ? null : codesByType.get(type);
                // If the filter or the code is missing nothing is marked, and the return also
                // skips the entry-based check below.
                if ((strategies != null) && (intCode != null)) {
                    if (strategies.contains(intCode.intValue()))
                        applyPermissionTo(getSettings(), itemTypes, this);
                    else
                        markNoPermission(this);
                }
                return;
            }
            // These guards cover a setUI call made before the fields are assigned; the
            // constructor's own call does the real check.
            if (getSettings() == null)
                return;
            if (type == null)
                return;
        }
        applyPermissionTo(getSettings(), itemTypes, this);
    }

    @Override
    public void setUI(MenuItemUI ui)
    {
        super.setUI(ui);
        // super.setUI re-applies only the entry's no-permission flag, so the type and filter
        // checks run again here.
        applyRestrictions();
    }
    
    private static Map<ItemType, Integer> createCodeMap() {
        Map<ItemType, Integer> ret = new HashMap<ItemType, Integer>();
        ret.put(ItemType.OPTION, 2);
        ret.put(ItemType.FUTURE, 7);
        ret.put(ItemType.FOREX, 0);
        ret.put(ItemType.BOND, 9);
        return ret;
    }
}
