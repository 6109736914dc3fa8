package veldaren.plaf.buttons;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import trader.common.tag.Tag;

/**
 * A button titled by its tag; handlers are told when it is pressed.
 */
public class ActionButton extends JButton {

    public ActionButton(Tag tag) {
        // The text is read once, so a later change of the tag's text does not relabel the button.
        super(tag.getText());
    }

    public void addHandler(ActionListener handler) {
        addActionListener(handler);
    }
}
