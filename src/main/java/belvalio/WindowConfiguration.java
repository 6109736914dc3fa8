package belvalio;

import java.awt.Rectangle;
import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ISimpleMapElement;

/**
 * Saved state of one window of a workspace: name and slot (its key in the settings), bounds,
 * visibility, docking, group and the contents of its panels.
 */
public class WindowConfiguration implements ISimpleMapElement, DontObfuscate {
    private String m_name;
    private String m_slot;
    private int m_x;
    private int m_y;
    private int m_width;
    private int m_height;
    /**
     * Visible and active start true, so a new configuration is shown and restored.
     */
    private boolean m_visible = true;
    private boolean m_docked;
    private boolean m_detached;
    private boolean m_active = true;
    private String m_groupId;
    private String m_containerGroupId;
    private ArrayList<AbstractContent> m_contents = new ArrayList<AbstractContent>();
    /**
     * Null until the first put; getSetting handles that, but getExtendedConfigurations may return
     * null.
     */
    private ExtendedConfigurationMap m_extendedConfigurations;

    /**
     * Leaves name and slot null until the fields are filled.
     */
    private WindowConfiguration() {
    }

    public WindowConfiguration(String name, String slot) {
        m_name = name;
        m_slot = slot;
    }

    @Override
    public Object getKey() {
        // The key is computed on each call, so after setSlot a configuration already in a map
        // still sits under its old key.
        return WindowConfigurationMap.makeKey(m_name, m_slot);
    }

    public String getName() {
        return m_name;
    }

    public String getSlot() {
        return m_slot;
    }

    public void setSlot(String slot) {
        m_slot = slot;
    }

    public Rectangle getBounds() {
        // A new Rectangle on each call; changing it does not change the saved bounds.
        return new Rectangle(m_x, m_y, m_width, m_height);
    }

    public void setX(int x) {
        m_x = x;
    }

    public void setY(int y) {
        m_y = y;
    }

    public void setWidth(int width) {
        m_width = width;
    }

    public void setHeight(int height) {
        m_height = height;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }

    /** A window is open while it is visible. */
    public boolean isOpen() {
        // Same field as isVisible, so setOpen and setVisible change both.
        return m_visible;
    }

    public boolean isDocked() {
        return m_docked;
    }

    /** A docked window is attached to its container. */
    public boolean isAttached() {
        // Same field as isDocked.
        return m_docked;
    }

    public boolean isDetached() {
        return m_detached;
    }

    public void setActive(boolean active) {
        m_active = active;
    }

    /** An inactive configuration is kept but its window is not restored. */
    public boolean shouldRestore() {
        return m_active;
    }

    public String getGroupId() {
        return m_groupId;
    }

    public void setGroupId(String groupId) {
        m_groupId = groupId;
    }

    public void setContainerGroupId(String containerGroupId) {
        m_containerGroupId = containerGroupId;
    }

    public void setDocked(boolean docked) {
        m_docked = docked;
    }

    public void addContent(AbstractContent content) {
        m_contents.add(content);
    }

    public String getContainerGroupId() {
        return m_containerGroupId;
    }

    /** Drops the window's saved contents (before saving the current ones). */
    public void clearContents() {
        m_contents.clear();
    }

    public int getContentCount() {
        return m_contents.size();
    }

    public AbstractContent getContent(int index) {
        // An index out of range throws IndexOutOfBoundsException.
        return m_contents.get(index);
    }

    /** The content of the given class, added when the window has none yet. */
    public AbstractContent getContent(Class<? extends AbstractContent> contentClass) {
        for (AbstractContent content : m_contents) {
            // isInstance lets a subclass content match a request for its superclass; the first
            // match in list order wins.
            if (contentClass.isInstance(content)) {
                return content;
            }
        }
        try {
            // The class needs a no-argument constructor and must not be abstract; otherwise an
            // IllegalArgumentException naming the class is thrown and nothing is added.
            AbstractContent content = contentClass.getDeclaredConstructor().newInstance();
            m_contents.add(content);
            return content;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(contentClass.getName(), e);
        }
    }

    /** The frames of a window are its content panels. */
    public int getFrameCount() {
        return getContentCount();
    }

    public AbstractContent getFrame(int index) {
        return getContent(index);
    }

    public ExtendedConfigurationMap getExtendedConfigurations() {
        return m_extendedConfigurations;
    }

    @Override
    public String toString() {
        return "WindowConfiguration[" + m_name + ", slot " + m_slot + "]";
    }

    /** Stores a named setting of this window in its extended configurations. */
    public void put(String key, Object setting) {
        if (m_extendedConfigurations == null) {
            m_extendedConfigurations = new ExtendedConfigurationMap();
        }
        // The map is a Hashtable: a null key or setting throws NullPointerException.
        m_extendedConfigurations.put(key, setting);
    }

    /** The named setting of this window, or null. */
    public Object getSetting(String key) {
        return m_extendedConfigurations == null ? null : m_extendedConfigurations.get(key);
    }

    /** Records whether the window is to be open next time (its visibility). */
    public void setOpen(boolean open) {
        setVisible(open);
    }
}
