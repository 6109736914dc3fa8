package trader.action;

import javax.swing.JButton;

/**
 * An action shown as a toolbar button.
 */
public abstract class ToolbarAction extends BaseAction {

    protected ToolbarAction(String name) {
        super(name);
    }

    public JButton getButton() {
        // Each call makes a new button, unlike SearchAction, which keeps one.
        return new JButton(this);
    }
}
