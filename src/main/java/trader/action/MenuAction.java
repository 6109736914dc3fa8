package trader.action;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * An action that makes its own menu item.
 */
public interface MenuAction extends Action {

    /**
     * Builds a menu item bound to this action.
     */
    JMenuItem createMenuItem();
}
