package trader.action;

import javax.swing.AbstractAction;

/**
 * An action of the trading windows, shown by its name.
 */
public abstract class Action extends AbstractAction {

    /**
     * The name becomes the Swing NAME value shown on buttons and menus.
     */
    protected Action(String name) {
        super(name);
    }
}
