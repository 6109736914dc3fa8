package trader.common.page;

/**
 * Told of the page's events through a {@link ListenerRegistry}.
 */
public interface Listener {

    /**
     * Receives every page event; getType tells which one.
     */
    void onPageEvent(PageEvent event);
}
