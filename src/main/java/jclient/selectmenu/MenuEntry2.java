package jclient.selectmenu;

/**
 * A contract-menu item that collects codes (the years of one expiry month).
 */
public abstract class MenuEntry2 extends PermissionMenuItem {

    protected MenuEntry2(MenuEntry data, String text) {
        // Always passes false as PermissionMenuItem's third argument.
        super(data, text, false);
    }

    public abstract void addCode(String code);
}
