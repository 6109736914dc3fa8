package trader.action;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/** An action shown as a plain button. */
public abstract class ButtonAction extends AbstractAction {

    protected ButtonAction() {
        // The name "..." is the button text unless a subclass puts another NAME.
        super("...");
    }

    public JButton createButton() {
        // Each call makes a new button.
        return new JButton(this);
    }
}
