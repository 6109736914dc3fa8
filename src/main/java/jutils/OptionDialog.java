package jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Asks the user to pick one of the options; remembers the choice. */
public class OptionDialog {

    private final Object selection;

    private OptionDialog(Object selection) {
        this.selection = selection;
    }

    /** The option picked, or null when the dialog was closed. */
    public Object selection() {
        return selection;
    }

    /**
     * defaultIndex must lie within options, or the lookup throws.
     */
    public static OptionDialog show(Component parent, String message, int messageType, Object[] options,
        int defaultIndex) {
        int chosen = JOptionPane.showOptionDialog(parent, message, "", JOptionPane.DEFAULT_OPTION, messageType, null,
            options, options[defaultIndex]);
        // Closing the window returns JOptionPane.CLOSED_OPTION (-1), which maps to null.
        return new OptionDialog(chosen >= 0 && chosen < options.length ? options[chosen] : null);
    }
}
