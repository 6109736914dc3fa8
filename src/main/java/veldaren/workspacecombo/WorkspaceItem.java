/*
 * Wraps a workspace or a command for the combo's model; one shared separator item holds neither.
 */
package veldaren.workspacecombo;

import trader.workspace.Workspace;

/**
 * One line of the workspace combo: a workspace, a separator or a command.
 */
public class WorkspaceItem {

    /**
     * The only instance with both fields null; isSeparator checks identity, so it must be the item
     * that separator() returns.
     */
    private static final WorkspaceItem SEPARATOR = new WorkspaceItem(null, null);

    private final Workspace workspace;
    private final WorkspaceCommand command;

    private WorkspaceItem(Workspace workspace, WorkspaceCommand command) {
        this.workspace = workspace;
        this.command = command;
    }

    /**
     * Makes a new item on each call, so items from separate fills are different objects even for
     * the same workspace.
     */
    public static WorkspaceItem of(Workspace workspace) {
        return new WorkspaceItem(workspace, null);
    }

    public static WorkspaceItem of(WorkspaceCommand command) {
        return new WorkspaceItem(null, command);
    }

    public static WorkspaceItem separator() {
        return SEPARATOR;
    }

    public boolean isSeparator() {
        return this == SEPARATOR;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public WorkspaceCommand getCommand() {
        return command;
    }

    @Override
    public String toString() {
        // Gives the workspace name first, then the command title, and otherwise an empty string
        // for the separator.
        return workspace != null ? workspace.getName() : command != null ? command.getTitle() : "";
    }
}
