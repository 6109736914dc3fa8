package feature.group;

import java.util.Collection;

/**
 * Told the members of a window group when the group changes.
 */
public interface GroupChangeListener {

    /**
     * members is a copy of the group taken after the change.
     */
    void onGroupsChanged(GroupManager manager, Collection<GroupMember> members);
}
