package jcomb.proxy;

import java.awt.Window;

/**
 * The window a combo dialog belongs to, with the key of the menu that opened it.
 */
public class WindowProxy {

    private final Window window;
    /**
     * Kept with the window; ComboDialog uses only the window, as its owner.
     */
    private final String ownerKey;

    public WindowProxy(Window window, String ownerKey) {
        this.window = window;
        this.ownerKey = ownerKey;
    }

    public Window getWindow() {
        return window;
    }

    public String getOwnerKey() {
        return ownerKey;
    }
}
