package jclient;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;

/**
 * Makes the small title-bar buttons of windows.
 */
public class ButtonFactory {

    private ButtonFactory() {
    }

    /** A flat, unfocusable button for the action; its tooltip is the action's description. */
    public static AbstractButton createButton(Action action) {
        JButton button = new JButton(action);
        // Unfocusable, so clicking it leaves keyboard focus where it was.
        button.setFocusable(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        Object tip = action.getValue(Action.SHORT_DESCRIPTION);
        // Actions without a short description get no tooltip.
        if (tip != null) {
            button.setToolTipText(tip.toString());
        }
        return button;
    }
}
