package veldaren;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A flat button of the program's toolbars.
 */
public class JtsButton extends JButton {

    public JtsButton(Action action, Icon icon, String tooltip) {
        super(action);
        // These are set after the action is applied, so they replace the action's icon and
        // tooltip.
        setIcon(icon);
        setToolTipText(tooltip);
        setFocusPainted(false);
    }
}
