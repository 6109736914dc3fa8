package jclient.record;

/**
 * The background a row's cells get: none, the highlight or, for an alert, red.
 */
public class CellBackground {

    private boolean set;
    private boolean alert;

    public boolean isSet() {
        return set;
    }

    public boolean isAlert() {
        return alert;
    }

    /**
     * Marks the background on; alert picks red over the highlight.
     */
    public void set(boolean alert) {
        this.set = true;
        this.alert = alert;
    }

    public void clear() {
        // Drops the alert too, so a later set(false) does not show red.
        this.set = false;
        this.alert = false;
    }
}
