package feature.selector.menu;

/**
 * Told when something is confirmed or cancelled.
 */
public interface OkCancelListener extends OkHandler {

    /**
     * Called instead of onOK when the user cancels.
     */
    void onCancel();
}
