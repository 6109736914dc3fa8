package feature.selector.menu;

/**
 * Told how the user closed a selection menu.
 */
public interface SelectionListener {

    /**
     * Called when the menu is closed without confirming.
     */
    void onCancel();

    void onOK();
}
