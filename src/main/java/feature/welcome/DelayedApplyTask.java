/*
 * Keeps a workspace with its loader, settings and ready action so that applying it can run later
 * as a plain Runnable; run passes all four unchanged to WorkspaceLoader.applyAndRun.
 */
package feature.welcome;

import belvalio.Settings;

import trader.workspace.Workspace;

/**
 * Applies a predefined workspace after its delay.
 */
class DelayedApplyTask implements Runnable {

    final WorkspaceLoader loader;
    final Workspace workspace;
    final Settings settings;
    final Runnable readyAction;

    DelayedApplyTask(WorkspaceLoader loader, Workspace workspace, Settings settings, Runnable readyAction) {
        this.loader = loader;
        this.workspace = workspace;
        this.settings = settings;
        this.readyAction = readyAction;
    }

    @Override
    public void run() {
        WorkspaceLoader.applyAndRun(loader, workspace, settings, readyAction);
    }
}
