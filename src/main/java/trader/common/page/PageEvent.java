package trader.common.page;

/**
 * An event of a page: its type and the object it concerns.
 */
public class PageEvent {

    /**
     * ROWS_CHANGED is sent after a refresh; FILTER_CHANGED is sent when the filter box changes.
     */
    public static final int ROWS_CHANGED = 1;
    public static final int FILTER_CHANGED = 2;

    private final Object source;
    private final int type;

    public PageEvent(Object source, int type) {
        this.source = source;
        this.type = type;
    }

    public Object getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
