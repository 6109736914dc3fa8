/*
 * Keeps workspaces in insertion order and unique by name, plus a reference to the current one, all
 * guarded by the collection's lock.
 */
package trader.workspace;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's workspaces, one of them current.
 */
public class WorkspaceCollection {

    private final List<Workspace> workspaces = new ArrayList<>();
    private Workspace current;

    /**
     * A workspace whose name is taken replaces the old one at the same position. If the old one
     * was current, current moves to the new object.
     */
    public synchronized void add(Workspace workspace) {
        Workspace old = find(workspace.getName());
        if (old != null) {
            workspaces.set(workspaces.indexOf(old), workspace);
            if (current == old) {
                current = workspace;
            }
        } else {
            workspaces.add(workspace);
        }
    }

    /**
     * Linear scan comparing names with equals; returns null when none matches.
     */
    public synchronized Workspace find(String name) {
        for (Workspace workspace : workspaces) {
            if (workspace.getName().equals(name)) {
                return workspace;
            }
        }
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    public synchronized Workspace get(int index) {
        return workspaces.get(index);
    }

    public synchronized int size() {
        return workspaces.size();
    }

    public synchronized List<Workspace> getWorkspaces() {
        return new ArrayList<>(workspaces);
    }

    public synchronized Workspace getCurrent() {
        return current;
    }

    /**
     * Adds the workspace first, so the current workspace is always in the list, replacing any
     * workspace with the same name.
     */
    public synchronized void setCurrent(Workspace workspace) {
        add(workspace);
        current = workspace;
    }

    @Override
    public synchronized String toString() {
        return workspaces.toString();
    }
}
