/*
 * Two flags for whether the order and request notices were shown; Settings.load reads them from
 * the properties file and save writes them back.
 */
package belvalio;

/**
 * Which one-time notices the user has seen; kept in the settings.
 */
public class Notices {

    /**
     * A missing property loads as false.
     */
    private boolean orderNoticeShown;
    private boolean requestNoticeShown;

    public boolean isOrderNoticeShown() {
        return orderNoticeShown;
    }

    public void setOrderNoticeShown(boolean orderNoticeShown) {
        this.orderNoticeShown = orderNoticeShown;
    }

    public boolean isRequestNoticeShown() {
        return requestNoticeShown;
    }

    public void setRequestNoticeShown(boolean requestNoticeShown) {
        this.requestNoticeShown = requestNoticeShown;
    }
}
