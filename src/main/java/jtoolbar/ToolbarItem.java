/*
 * Lays out one or two buttons left to right in a transparent panel, and keeps both so callers can
 * fetch them again.
 */
package jtoolbar;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/** A toolbar entry: its button and, for split entries, a second button. */
public class ToolbarItem extends JPanel {

    private final AbstractButton primary;
    private final AbstractButton secondary;

    public ToolbarItem(AbstractButton primary, AbstractButton secondary) {
        // Zero horizontal and vertical gaps put the second button flush against the first.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.primary = primary;
        this.secondary = secondary;
        // Either button may be null; a null one is not added to the panel, and its getter returns
        // null.
        if (primary != null) {
            add(primary);
        }
        if (secondary != null) {
            add(secondary);
        }
        setOpaque(false);
    }

    public AbstractButton primaryButton() {
        return primary;
    }

    public AbstractButton secondaryButton() {
        return secondary;
    }
}
