/*
 * Defines the commands shown below the workspaces; run carries one out with the given manager.
 */
package veldaren.workspacecombo;

import java.io.IOException;

import jclient.ClientContext;

import jutils.StringUtils;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceManager;
import trader.workspace.predefined.PredefinedWorkspaces;

/**
 * The commands listed under the workspaces in the combo.
 */
public enum WorkspaceCommand {
    NEW("New Workspace"),
    SAVE("Save Workspaces");

    private final String title;

    WorkspaceCommand(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void run(WorkspaceManager manager) {
        ClientContext client = ClientContext.getInstance();
        if (this == NEW) {
            // Numbered one past the current count: with three workspaces, the new one is named
            // Workspace 4.
            String name = "Workspace " + (manager.getCollection().size() + 1);
            // Starts from the default predefined workspace, then renames it and makes it active.
            Workspace workspace = PredefinedWorkspaces.DEFAULT.createWorkspace(true);
            workspace.setName(name);
            manager.switchTo(workspace);
        } else {
            try {
                client.clientSettings().save(client);
            } catch (IOException e) {
                // A failed save is only logged; run returns normally, and the caller refills the
                // combo as usual.
                StringUtils.logError("can't save the workspaces", e);
            }
        }
    }
}
