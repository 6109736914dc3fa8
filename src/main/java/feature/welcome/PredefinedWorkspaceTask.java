/*
 * Wraps a call to WorkspaceLoader.loadPredefinedWorkspace as a Runnable, keeping the loader,
 * settings and ready action until it runs and passing them on unchanged.
 */
package feature.welcome;

import belvalio.Settings;

/**
 * Loads the predefined workspace of the user's bundle.
 */
class PredefinedWorkspaceTask implements Runnable {

    final WorkspaceLoader loader;
    final Settings settings;
    final Runnable readyAction;

    PredefinedWorkspaceTask(WorkspaceLoader loader, Settings settings, Runnable readyAction) {
        this.loader = loader;
        this.settings = settings;
        this.readyAction = readyAction;
    }

    @Override
    public void run() {
        WorkspaceLoader.loadPredefinedWorkspace(loader, settings, readyAction);
    }
}
