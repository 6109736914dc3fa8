package feature.lineup;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button of the lineup's header.
 */
class LineupButton extends JButton {

    LineupButton(Action action) {
        super(action);
        // Clicks don't take keyboard focus.
        setFocusable(false);
    }
}
