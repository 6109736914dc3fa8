package trader.workspace.predefined.bundle;

import belvalio.Settings;

import trader.workspace.Workspace;

/**
 * A look and a workspace that go together.
 */
public interface WorkspaceBundle {

    String getName();

    /** Puts the bundle's look into the settings. */
    Settings applyTo(Settings settings);

    /**
     * The workspace this bundle starts with.
     */
    Workspace createWorkspace(boolean fitToScreen);
}
