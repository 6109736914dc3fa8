package trader.common.factory;

import jclient.ClientContext;
import jhotkey.selection.Selection;
import trader.common.Capacity;

/**
 * A window factory with a capacity: how many of its windows may be open, and whether it may make
 * one now. Registered with {@link ClientContext#registerWindowFactory} under its title.
 */
public class WindowFactory extends trader.common.WindowFactory {

    private final Capacity capacity;
    private boolean allowCreate = true;
    private int openCount;

    public WindowFactory(ClientContext context, String title) {
        super(context, title);
        // A factory made from a title gets a capacity of 1.
        this.capacity = new Capacity(1);
    }

    public WindowFactory(ClientContext context, Capacity capacity) {
        // No title in this form; the base factory is given null.
        super(context, null);
        this.capacity = capacity;
    }

    public static ClientContext client() {
        // The shared instance, which need not be the context this factory was made with.
        return ClientContext.getInstance();
    }

    public ClientContext getClientContext() {
        return getContext();
    }

    public Capacity getCapacity() {
        return capacity;
    }

    public boolean isAllowCreate() {
        return allowCreate;
    }

    public void setAllowCreate(boolean allowCreate) {
        this.allowCreate = allowCreate;
    }

    /** Counts a window opened (true) or closed (false) by this factory. */
    public void windowOpened(boolean opened) {
        // Never below zero: a close counted without a matching open leaves the count at 0.
        openCount = Math.max(0, openCount + (opened ? 1 : -1));
    }

    /** A window may be made while creation is allowed and the capacity is not used up. */
    protected boolean canCreate(boolean allowIncompleteInitialization) {
        // allowIncompleteInitialization is not consulted here.
        return allowCreate && capacity.allows(openCount);
    }

    /** The factory's open window, or null. */
    public FactoryWindow getFactoryWindow() {
        // Always null in this class.
        return null;
    }

    /** Opens (or brings forward) the factory's window for the selection; kinds that open so override it. */
    public void show(Selection selection) {
    }
}
