package jtoolbar;

import javax.swing.Action;

import trader.common.Constants;

import veldaren.JtsButton;

/**
 * A toolbar's button for an action, with the icon of a constant and a tooltip.
 */
public class ToolbarButton extends javax.swing.JPanel {

    private final JtsButton button;

    public ToolbarButton(Action action, Constants icon, String tooltip) {
        super(new java.awt.BorderLayout());
        // Not opaque, so the toolbar's background shows around the button.
        setOpaque(false);
        button = new JtsButton(action, icon.getIcon(), tooltip);
        // An action without a name takes the tooltip as its button text.
        if (action.getValue(Action.NAME) == null) {
            button.setText(tooltip);
        }
        add(button);
    }

    public JtsButton getButton() {
        return button;
    }
}
