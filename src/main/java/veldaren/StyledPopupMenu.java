package veldaren;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

/**
 * A popup menu in the program's style.
 */
public class StyledPopupMenu extends JPopupMenu {

    public StyledPopupMenu() {
        // The etched border replaces the look and feel's own popup border.
        setBorder(BorderFactory.createEtchedBorder());
    }
}
