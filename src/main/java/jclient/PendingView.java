package jclient;

/**
 * What a view of the main frame is to do when it next shows: refresh, become visible.
 */
public class PendingView {

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean refreshPending;
    private boolean visiblePending;

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    public boolean isVisiblePending() {
        return visiblePending;
    }

    public void setVisiblePending(boolean visiblePending) {
        this.visiblePending = visiblePending;
    }
}
