/*
 * Base of the user-triggered actions: every constructor funnels into one private constructor that
 * fills in the name, a tag for display, an optional description, an icon name, a global flag and
 * the required application mode. Subclasses supply perform, and findHandler and execute help them
 * reach the window that owns the source component and run work on the event thread.
 */
package jhotkey;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.HotkeyTag;
import trader.common.tag.Tag;

/**
 * An action the user starts from the main frame's menu or with a hotkey.
 */
public abstract class HotkeyAction {

    private final String name;
    private final Tag tag;
    private final Tag description;
    private final String iconName;
    private final boolean global;
    private final ApplicationMode requiredMode;

    /**
     * @param global true when the action needs no focused window
     */
    protected HotkeyAction(Tag tag, boolean global, ApplicationMode requiredMode) {
        // Only this constructor can mark the action global; every other one passes false.
        this(tag.getKey(), tag, null, null, global, requiredMode);
    }

    protected HotkeyAction(String iconName, ApplicationMode requiredMode) {
        // The icon name also serves as the action's name.
        this(iconName, null, null, iconName, false, requiredMode);
    }

    protected HotkeyAction(String name, String iconName, ApplicationMode requiredMode) {
        this(name, null, null, iconName, false, requiredMode);
    }

    protected HotkeyAction(String name, Tag description, ApplicationMode requiredMode) {
        this(name, null, description, null, false, requiredMode);
    }

    protected HotkeyAction(Tag iconTag, Tag description, ApplicationMode requiredMode) {
        this(iconTag.getKey(), iconTag, description, iconTag.getKey(), false, requiredMode);
    }

    private HotkeyAction(String name, Tag tag, Tag description, String iconName, boolean global,
            ApplicationMode requiredMode) {
        this.name = name;
        // Without a tag one is built from the name, labelled with the description's text or else
        // the name, so getDisplayName never sees a null tag.
        this.tag = tag != null ? tag : new HotkeyTag(name, description != null ? description.getText() : name);
        this.description = description;
        this.iconName = iconName;
        this.global = global;
        this.requiredMode = requiredMode;
    }

    public static ClientContext client() {
        return ClientContext.getInstance();
    }

    /**
     * Finds the hotkey handler holding the source component: the component itself or one of its parents.
     */
    public static HotkeyHandler findHandler(Component source) {
        // The nearest enclosing handler wins; a null source or a chain with no handler gives null.
        for (Component c = source; c != null; c = c.getParent()) {
            if (c instanceof HotkeyHandler) {
                return (HotkeyHandler) c;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Tag getTag() {
        return tag;
    }

    public ApplicationMode requiredMode() {
        return requiredMode;
    }

    public String getDisplayName() {
        return tag.getText();
    }

    public boolean isHidden() {
        return false;
    }

    public String onlineHelpKey() {
        return name;
    }

    public String getHelpText() {
        // Falls back to the display name when there is no description.
        return description != null ? description.getText() : getDisplayName();
    }

    /**
     * Runs the task on the event thread.
     */
    protected void execute(Component source, Runnable task) {
        // On the event thread the task runs before this returns; from any other thread it is
        // queued and runs later.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    public abstract void perform(ClientContext context, Component source) throws HotkeyException;

    @Override
    public String toString() {
        return getDisplayName();
    }
}
