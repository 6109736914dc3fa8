package feature.mdbuttons;

import javax.swing.JButton;

/**
 * Gives buttons the flat style of the window's tool buttons.
 */
public class ButtonStyles {

    public static void apply(JButton button) {
        // Clicking the button leaves the keyboard focus where it was.
        button.setFocusable(false);
        button.setMargin(new java.awt.Insets(1, 6, 1, 6));
    }
}
