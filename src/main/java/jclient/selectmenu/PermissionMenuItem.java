/*
 * Base for menu items bound to a MenuEntry. It builds the label and registers a PerformListener
 * for the item's actions. It marks items the entry denies by setting the noPermission client
 * property and a disabled foreground color, both when built and each time a UI is installed.
 * Static helpers run the permission tests for subclasses. createRequest, submit and submitWith
 * turn the entry's account, exchange, route, owner and tag into order requests for the client.
 */
package jclient.selectmenu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.MenuItemUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

import jclient.ClientContext;
import jclient.OrderRequest;

import jfix.ItemType;

import jsecdef.ActionOwner;

import veldaren.plaf.JtsMenuItemUI;
import veldaren.plaf.ThemeManager;

import jutils.BaseMenuItem;
import jutils.StringUtils;

import obtator.jutils.ColorUtil;
import obtator.trader.common.Disposable;

public abstract class PermissionMenuItem extends BaseMenuItem implements Disposable
{
    /**
     * Client property that marks an item as denied; disabledColor looks for it.
     */
    public static final String NO_PERMISSION_KEY = "noPermission";
    
    protected MenuEntry settings;
    
    public MenuEntry getSettings()
    {
        return settings;
    }
    
    public MenuEntry getEntry()
    {
        return settings;
    }
    
    /**
     * Global switch shared with the subclasses and CompanySearchPanel; when true, most null and
     * permission guards in these classes are bypassed.
     */
    public static boolean skipChecks;
    
    protected static ClientContext getClientApp() {
        return ClientContext.getInstance();
    }
    
    public abstract void performAction(ActionEvent ae);
    
    public PermissionMenuItem(MenuEntry data, String text) {
        this(data, text, true);
    }

    protected PermissionMenuItem(MenuEntry data, String text, boolean suffix) {
        super(suffix? buildLabel(text, data) : text);
        this.settings = data;
        addActionListener(new PerformListener(this));
        if (!skipChecks) {
            // In debug mode items are named after the entry; SmartMenuItem instances defer this to
            // a LabelUpdater on the event thread.
            if (StringUtils.isDebug()) {
                if (this instanceof SmartMenuItem)
                    SwingUtilities.invokeLater(new LabelUpdater(this, data));
                else 
                    setName(data.getName());
            }
            setOpaque(true);
            applyPermission(data, this);
        }
    }

    @Override
    public void updateUI()
    {
        // Always installs the item UI from createItemUI in place of the look-and-feel default.
        MenuItemUI newUI = createItemUI();
        setUI(newUI);
    }

    @Override
    public void setUI(MenuItemUI ui)
    {
        super.setUI(ui);
        MenuEntry data = settings;
        // settings is null if this runs before the constructor has assigned it, so the check is
        // left to the constructor.
        if (!skipChecks) {
            if (data == null)
                return;
            data = settings;
        }
        applyPermission(data, this);
    }
    
    @Override
    public Dimension getMaximumSize()
    {
        // Unbounded width with the preferred height lets layouts stretch the item across but not
        // down.
        Dimension pref = super.getPreferredSize();
        return new Dimension(Integer.MAX_VALUE, pref.height);
    }
    
    static String buildLabel(String text, MenuEntry data) 
    {
        StringBuilder ret = new StringBuilder();
        String suffix = text;
        if (!skipChecks) {
            ret = ret.append(text);
            // The label becomes the text plus " (account)", e.g. "Buy" with account A1 gives "Buy
            // (A1)", unless the entry has no suffix.
            suffix = data.hasNoSuffix() ? "" : " (" + data.getAccount() + ")";
        }
        return ret.append(suffix).toString();
    }
    
    protected OrderRequest createRequest(ItemType type) {
        OrderRequest ret = new OrderRequest(settings.getAccount(), settings.getExchange(),
                                            type, settings.getRoute());
        // Requests start as default; callers such as AllMenuItem may clear this.
        ret.setDefault(true);
        ret.setOrderType(settings.getOrderType());
        return ret;
    }
    
    protected void submit(OrderRequest req) {
        getClientApp().submit(settings.getOwnerKey(), req, settings.getActionOwner(), settings.getTag());
    }
    
    protected void submitWith(OrderRequest req, ActionOwner owner) {
        getClientApp().submit(settings.getOwnerKey(), req, owner, settings.getTag());
    }
    
    @Override
    public void destroy() {
        this.settings = null;
    }
    
    public static void applyPermission(MenuEntry data, JComponent item)
    {
        if ((!skipChecks) && (data == null)) return;
        if (data.isNoPermission())
            markNoPermission(item);
    }

    public static void applyPermissionTo(MenuEntry data, ItemType[] types, JComponent item) {
        List codes;
        if (!skipChecks)
            codes = (data == null ? null : data.getItemTypes());
        else
            codes = data.getItemTypes();
        boolean listed = false;
        boolean mark;
        // No item-type list means no mark, and an empty list marks the item. Otherwise the item is
        // marked when any non-null type's code is in the list, e.g. types {OPTION, BOND} with
        // BOND's code listed.
        if ((!skipChecks) && (codes == null)) {
            mark = listed;
        } else {
            mark = codes.isEmpty();
            if (!skipChecks) {
                if (!mark) {
                    for (ItemType t : types) {
                        if (t == null) continue;
                        if (codes.contains(t.getCode())) {
                            listed = true;
                            break;
                        }
                    }
                }
                mark = mark || listed;
            }
        }
        if (mark)
            markNoPermission(item);
    }

    public static void markNoPermission(JComponent item)
    {
        // The property must be set before the color is computed, because disabledColor only
        // changes the color when it finds the property.
        item.putClientProperty("noPermission", Boolean.TRUE);
        item.setForeground(disabledColor(item.getForeground(), item));
    }

    public static BasicMenuItemUI createItemUI()
    {
        return new ContractSelectionMenuItem$ContractSelectionMenuItemUI();
    }
    
    public static BasicMenuItemUI createMenuUI()
    {
        return new ContractSelectionMenuItem$ContractSelectionMenuUI();
    }
    
    private static Color disabledColor(Color defaultColor, JComponent item) {
        Color c = defaultColor;
        Object perm = item.getClientProperty(NO_PERMISSION_KEY);
        if (perm != null) 
        {
            // A JMenu reads Menu.disabledForeground and other items read
            // MenuItem.disabledForeground from the UIManager defaults.
            String prefix = ((item instanceof JMenu)? "Menu" : "MenuItem");
            c = UIManager.getColor(prefix + ".disabledForeground");
            if (skipChecks)
                return c;
            // In the dark theme, custom-styled Jts items get the color adjusted by ColorUtil.
            if ((ThemeManager.getThemeName().equals("dark")) && (isJtsStyled(item)))
                c = ColorUtil.adjust(c);
        }
        return c;
    }

    private static boolean isJtsStyled(JComponent item) {
        boolean ret = false;
        // True only for a JMenuItem whose UI is a JtsMenuItemUI with a custom style.
        boolean isMenuItem = (item instanceof JMenuItem);
        if (skipChecks)
            return isMenuItem;
        if (isMenuItem) {
            JMenuItem menu = (JMenuItem) item;
            MenuItemUI ui = (MenuItemUI) menu.getUI();
            if (ui instanceof JtsMenuItemUI) 
                ret = ((JtsMenuItemUI) ui).getStyle().isCustom();
        }
        return ret;
    }

    static Color resolveColor(Color defaultColor, JComponent item) {
        return disabledColor(defaultColor, item);
    }
}
