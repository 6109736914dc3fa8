package jcomb.proxy;

import jsecdef.ActionOwner;

/**
 * Where the combo chosen in a combo dialog goes: its owner.
 */
public class ComboProxy {

    /**
     * ComboDialog hands the chosen contracts to this owner.
     */
    private final ActionOwner owner;

    public ComboProxy(ActionOwner owner) {
        this.owner = owner;
    }

    public ActionOwner getOwner() {
        return owner;
    }
}
