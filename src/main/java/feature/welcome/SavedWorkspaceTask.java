/*
 * Loads the client's workspaces from the settings folder, then picks one and applies it with the
 * ready action through WorkspaceLoader.applyAndRun. load must come before the lookup, since find
 * searches the collection that load filled.
 */
package feature.welcome;

import belvalio.Settings;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceManager;
import trader.workspace.predefined.PredefinedWorkspaces;

/**
 * Loads the workspaces saved in the settings folder and applies the one that was current, else the default one.
 */
class SavedWorkspaceTask implements Runnable {

    final WorkspaceLoader loader;
    final Settings settings;
    final Runnable readyAction;

    SavedWorkspaceTask(WorkspaceLoader loader, Settings settings, Runnable readyAction) {
        this.loader = loader;
        this.settings = settings;
        this.readyAction = readyAction;
    }

    @Override
    public void run() {
        WorkspaceManager manager = WorkspaceLoader.getClient(loader).getWorkspaceManager();
        manager.load(settings.getSettingsDir());
        Workspace workspace = manager.getCollection().find(settings.getWorkspaceName());
        // When no workspace has the saved name, the first loaded one is used; with none loaded, a
        // fresh default predefined workspace is created.
        if (workspace == null) {
            workspace = manager.getCollection().size() > 0 ? manager.getCollection().get(0)
                    : PredefinedWorkspaces.DEFAULT.createWorkspace(true);
        }
        WorkspaceLoader.applyAndRun(loader, workspace, settings, readyAction);
    }
}
