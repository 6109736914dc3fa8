/*
 * Pairs a theme string with the default predefined workspace; CLASSIC and DARK differ only in
 * display name and theme string.
 */
package trader.workspace.predefined.bundle;

import belvalio.Settings;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspaces;

/**
 * The bundles: the classic look and the dark one, each with the default workspace.
 */
public enum WorkspaceBundles implements WorkspaceBundle {
    CLASSIC("Classic", "classic"),
    DARK("Dark", "dark");

    private final String name;
    private final String theme;

    WorkspaceBundles(String name, String theme) {
        this.name = name;
        this.theme = theme;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Settings applyTo(Settings settings) {
        // Changes the given settings in place and returns the same object.
        settings.setTheme(theme);
        return settings;
    }

    @Override
    public Workspace createWorkspace(boolean fitToScreen) {
        // Delegates to DEFAULT, which holds the main window alone and fits it to the first
        // screen's work area when asked.
        return PredefinedWorkspaces.DEFAULT.createWorkspace(fitToScreen);
    }
}
