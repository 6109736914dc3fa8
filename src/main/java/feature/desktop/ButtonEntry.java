package feature.desktop;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The dock's button for one {@link DeskButton}: same text, and a click clicks the desk button.
 */
class ButtonEntry extends JButton {

    final DockPanel owner;
    private final DeskButton deskButton;
    private final ActionListener clickForwarder;

    ButtonEntry(DockPanel owner, DeskButton deskButton) {
        super(deskButton.getText());
        this.owner = owner;
        this.deskButton = deskButton;
        setForeground(Color.WHITE);
        setBackground(Color.DARK_GRAY);
        // Not focusable, so clicking the dock does not take focus from the window in use.
        setFocusable(false);
        // Kept in a field so release can remove exactly this listener.
        clickForwarder = e -> this.deskButton.doClick();
        addActionListener(clickForwarder);
    }

    /** Lets go of the desk button. */
    void release() {
        removeActionListener(clickForwarder);
    }
}
