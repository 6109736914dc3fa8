package trader.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;

import jtoolbar.ToolbarItem;

/** An action that can sit on a toolbar. */
public abstract class ActionBase extends AbstractAction {

    protected ActionBase(String name, Icon icon) {
        super(name, icon);
    }

    public String getName() {
        // Null if no NAME was set; the cast fails if a non-string value was put there.
        return (String) getValue(NAME);
    }

    /** A toolbar button for the action. */
    public ToolbarItem createButton() {
        JButton button = new JButton(this);
        if (getValue(SMALL_ICON) != null) {
            // With an icon, the button shows only the icon; the name stays with the action.
            button.setHideActionText(true);
        }
        return new ToolbarItem(button, null);
    }
}
