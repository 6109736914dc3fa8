package feature.selector.menu;

import javax.swing.JComponent;

/**
 * Helpers of menu panels.
 */
public class MenuPanelUtil {

    /** The container that holds a menu panel's items: the panel itself. */
    public static JComponent getItemContainer(JComponent panel) {
        // Returns the panel itself, so items are added to the panel directly.
        return panel;
    }
}
