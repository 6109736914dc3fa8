/*
 * A BorderLayout panel whose input field is found by a depth-first search of its children in
 * component order. The search returns the first text component met at any depth, or null when
 * there is none.
 */
package portfolio.model;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A panel asking for one value; its input field is the first text field it holds.
 */
class InputDialog extends JPanel {

    InputDialog() {
        super(new BorderLayout());
    }

    static JTextComponent getInputField(InputDialog dialog) {
        return findField(dialog);
    }

    private static JTextComponent findField(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JTextComponent) {
                return (JTextComponent) child;
            }
            // A JTextComponent is itself a Container, but it is returned above before any
            // recursion into it is tried.
            if (child instanceof Container) {
                JTextComponent field = findField((Container) child);
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }
}
