package trader.common;

import java.awt.Window;

import belvalio.WindowGroup;

import trader.common.tag.Label;

/**
 * The link of a window to its window group, shown with the window's label.
 */
public class GroupLink {

    private final Window window;
    /**
     * Only the group can change; window and label stay fixed.
     */
    private WindowGroup group;
    private final Label label;

    public GroupLink(Window window, WindowGroup group, Label label) {
        this.window = window;
        this.group = group;
        this.label = label;
    }

    public Window getWindow() {
        return window;
    }

    public WindowGroup getGroup() {
        return group;
    }

    public void setGroup(WindowGroup group) {
        this.group = group;
    }

    public Label getLabel() {
        return label;
    }
}
