/*
 * A Swing action labelled by a LabelKey's text; performing it, directly or through the button
 * createButton makes, calls the panel's onShowDisabled.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import trader.common.tag.LabelKey;

/**
 * Shows or hides the disabled items of a movable list panel.
 */
class ShowDisabledAction extends AbstractAction {

    private final MovableListPanel panel;

    ShowDisabledAction(MovableListPanel panel, LabelKey label) {
        super(label.getText());
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onShowDisabled();
    }

    JButton createButton() {
        return new JButton(this);
    }
}
