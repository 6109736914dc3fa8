/*
 * Base frame for windows that take part in window groups. setGroup moves the window between
 * GroupManager groups and records the group name in the window configuration. dispose removes it
 * from its group and from the window registry. restoreState applies saved bounds or a default
 * size, and saveState writes the current bounds back to the configuration. addAction lists actions
 * in a menu bar that is created when first needed.
 */
package feature.group;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import feature.font.FontType;

import jclient.ClientContext;
import jclient.ClientFrame;
import jclient.ManagedWindow;

import trader.action.BaseAction;
import trader.common.Constants;
import trader.common.GroupLink;
import trader.common.OptionsHandler;
import trader.common.WindowOptions;
import trader.common.tag.Label;

/**
 * A window that belongs to a window group, saved in its window configuration: its bounds on
 * saveState, back on restoreState. Its actions are listed in its menu bar.
 */
public abstract class GroupWindow extends ClientFrame implements ManagedWindow, GroupMember {

    private final ClientContext context;
    private final Constants icon;
    private WindowConfiguration configuration;
    private GroupLink groupLink;
    private boolean closing;
    private boolean dirty;

    /**
     * createOptionsHandler and getWindowConfiguration are called here, before a subclass's own
     * fields are initialised, so their overrides must not rely on those fields.
     */
    protected GroupWindow(ClientContext context, String name, String title, Constants icon, WindowOptions options) {
        super(name, title);
        this.context = context;
        this.icon = icon;
        this.configuration = getWindowConfiguration();
        // The icon must be an ImageIcon, since any other Icon type fails this cast.
        setIconImage(((javax.swing.ImageIcon) icon.getIcon()).getImage());
        createOptionsHandler(options).apply();
    }

    public abstract Label getWindowLabel();

    public abstract void reset();

    public abstract void prepareExit(boolean isExiting);

    public abstract void saveOnExit(boolean isExiting);

    public ClientContext getContext() {
        return context;
    }

    public WindowConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(WindowConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public java.awt.Window getWindow() {
        return this;
    }

    protected FontType getFontType() {
        return null;
    }

    public Dimension getDefaultSize() {
        return new Dimension(400, 300);
    }

    protected OptionsHandler createOptionsHandler(WindowOptions options) {
        return new OptionsHandler(this, options);
    }

    protected GroupLink createGroupLink(WindowGroup windowGroup) {
        return new GroupLink(this, windowGroup, getWindowLabel());
    }

    /** Moves the window to the group. */
    public void setGroup(WindowGroup group) {
        // Leaving the old group first keeps the window from being listed in two groups; on the
        // first call there is no link yet.
        if (groupLink != null) {
            GroupManager.getInstance().removeMember(groupLink.getGroup(), this);
        }
        groupLink = createGroupLink(group);
        // group must not be null. For GROUP_NONE the link and the configuration still record it,
        // but GroupManager.addMember ignores it.
        configuration.setGroupId(group.name());
        GroupManager.getInstance().addMember(group, this);
    }

    public WindowGroup getGroup() {
        // A window that has never been given a group reads as GROUP_NONE.
        return groupLink == null ? WindowGroup.GROUP_NONE : groupLink.getGroup();
    }

    /** Lists the action in the window's menu bar. */
    protected void addAction(BaseAction action, Constants actionIcon) {
        // The menu bar is created on the first action, so windows with no actions have none.
        if (getJMenuBar() == null) {
            setJMenuBar(new JMenuBar());
        }
        JMenuItem item = new JMenuItem(action);
        item.setIcon(actionIcon.getIcon());
        getJMenuBar().add(item);
    }

    /** Takes the saved bounds, or the default size. */
    protected void restoreState() {
        Rectangle bounds = configuration.getBounds();
        // A saved width or height of zero or less counts as unset; for example, a saved width of 0
        // falls back to getDefaultSize, 400 by 300.
        if (bounds != null && bounds.width > 0 && bounds.height > 0) {
            setBounds(bounds);
        } else {
            setSize(getDefaultSize());
        }
    }

    protected void saveState() {
        Rectangle bounds = getBounds();
        configuration.setX(bounds.x);
        configuration.setY(bounds.y);
        configuration.setWidth(bounds.width);
        configuration.setHeight(bounds.height);
    }

    public boolean isMinimized() {
        // Tested as a bit because the extended state can hold ICONIFIED together with the
        // maximized flags.
        return (getExtendedState() & Frame.ICONIFIED) != 0;
    }

    public void setClosing(boolean closing) {
        this.closing = closing;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public void dispose() {
        // The window is removed from its group and the registry before super.dispose, so neither
        // lists it once it is disposed.
        if (groupLink != null) {
            GroupManager.getInstance().removeMember(groupLink.getGroup(), this);
        }
        jclient.WindowRegistry.unregister(this);
        super.dispose();
    }
}
