package feature.welcome;

import belvalio.Settings;

import trader.workspace.Workspace;

/**
 * Picks and applies the workspace at the start.
 */
public interface WelcomeHandler {

    boolean isReady();

    boolean isLoading();

    void applyWorkspace(Workspace workspace);

    void start2(Settings settings, Runnable topGuiReadyAction, boolean suppressWorkspace);
}
