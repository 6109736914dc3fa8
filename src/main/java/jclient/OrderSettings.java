package jclient;

/**
 * The user's settings for orders in the tables.
 */
public class OrderSettings {

    /**
     * Starts false, so the restriction is off until setRestrictOpenClose(true) is called.
     */
    private boolean restrictOpenClose;

    /** Whether the open/close of an order whose account restricts it may not be changed. */
    public boolean restrictOpenClose() {
        return restrictOpenClose;
    }

    public void setRestrictOpenClose(boolean restrictOpenClose) {
        this.restrictOpenClose = restrictOpenClose;
    }
}
