package feature.selector.menu;

/**
 * Told when something is confirmed.
 */
public interface OkHandler {

    /** Does nothing. */
    OkHandler DEFAULT = new OkHandler() {
        // Empty, for callers that need no reaction to OK.
        @Override
        public void onOK() {
        }
    };

    void onOK();
}
