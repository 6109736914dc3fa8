package jcolumn;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import trader.common.tag.LabelKey;

/**
 * Moves the selected item one place up of a movable list panel.
 */
class MoveUpAction extends AbstractAction {

    private final MovableListPanel panel;

    /**
     * The button text is taken from the label once, here; the action only holds the panel and
     * forwards to it.
     */
    MoveUpAction(MovableListPanel panel, LabelKey label) {
        super(label.getText());
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onMoveUp();
    }

    /**
     * Each call makes a new button backed by this action, so every such button follows its text
     * and enabled state.
     */
    JButton createButton() {
        return new JButton(this);
    }
}
