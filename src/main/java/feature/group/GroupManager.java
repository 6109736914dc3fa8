/*
 * Single shared registry of window group membership. addMember and removeMember change a group's
 * list under the instance lock, then pass each listener a fresh copy of that group's members
 * outside the lock. getMembers also returns copies, so callers never hold the internal lists.
 */
package feature.group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowGroup;

/**
 * The window groups: which members each holds; tells its listeners when a group changes.
 */
public class GroupManager {

    private static final GroupManager INSTANCE = new GroupManager();

    /**
     * Lists are created on first add and stay in the map after they are emptied.
     */
    private final Map<WindowGroup, List<GroupMember>> members = new EnumMap<>(WindowGroup.class);
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public synchronized Collection<GroupMember> getMembers(WindowGroup group) {
        // A group with no list yields an empty copy, not null.
        return new ArrayList<>(members.getOrDefault(group, new ArrayList<GroupMember>()));
    }

    /** A window in no group (GROUP_NONE) is no member of one. */
    public void addMember(WindowGroup group, GroupMember member) {
        if (group == WindowGroup.GROUP_NONE) {
            return;
        }
        synchronized (this) {
            // Duplicates are not checked: adding the same member twice lists it twice.
            members.computeIfAbsent(group, g -> new ArrayList<GroupMember>()).add(member);
        }
        fireChanged(group);
    }

    public void removeMember(WindowGroup group, GroupMember member) {
        synchronized (this) {
            List<GroupMember> list = members.get(group);
            // Nothing fires for an unknown group or member, and only the first occurrence is
            // removed.
            if (list == null || !list.remove(member)) {
                return;
            }
        }
        fireChanged(group);
    }

    public void addListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged(WindowGroup group) {
        // Listeners run outside the lock and receive a copy, so they can call back into the
        // manager without changing what they were given.
        Collection<GroupMember> current = getMembers(group);
        for (GroupChangeListener listener : listeners) {
            listener.onGroupsChanged(this, current);
        }
    }
}
