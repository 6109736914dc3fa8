package veldaren.zippy;

/**
 * Receives clicks on a Zippy panel's title.
 */
public interface ZippyHandler {

    /** Toggles the clicked panel through its group. */
    ZippyHandler DEFAULT = new ZippyHandler() {
        @Override
        public void onTitleClicked(Zippy<?> zippy) {
            Zippy.toggle(zippy);
        }
    };

    /**
     * Gets the panel whose title strip was clicked.
     */
    void onTitleClicked(Zippy<?> zippy);
}
