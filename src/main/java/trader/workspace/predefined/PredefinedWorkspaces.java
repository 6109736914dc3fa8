package trader.workspace.predefined;

import java.awt.Rectangle;
import java.util.Collection;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.workspace.WindowLayouts;
import trader.workspace.Workspace;

/**
 * The workspaces the program brings along: the default one holds the main window alone.
 */
public enum PredefinedWorkspaces {
    DEFAULT("Default"),
    PAGE_LAYOUT("Page Layout");

    private final String name;

    PredefinedWorkspaces(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A new workspace of this kind; with fitToScreen its windows are fitted into the first screen's work area.
     */
    public Workspace createWorkspace(boolean fitToScreen) {
        WindowsSettings settings = new WindowsSettings();
        // Every kind starts with the main window alone at 50,50, 900 × 600 and visible.
        WindowConfiguration main = settings.getOrCreateConfiguration("Main Window", null);
        main.setX(50);
        main.setY(50);
        main.setWidth(900);
        main.setHeight(600);
        main.setVisible(true);
        if (fitToScreen) {
            // Uses the first screen only; when headless, ScreenRegistry gives a single 1024 × 768
            // screen.
            Rectangle work = ScreenRegistry.getInstance().getScreens().get(0).getWorkArea();
            Collection<WindowConfiguration> all = settings.getAllConfigurations();
            Rectangle area = main.getBounds();
            // Fits the windows only when the main window leaves the work area. E.g. in a 1024 ×
            // 600 work area its bottom edge at 650 is outside, so they are fitted.
            if (!work.contains(area)) {
                WindowLayouts.fitWindowsToBounds(all.toArray(new WindowConfiguration[0]), work);
            }
        }
        // The workspace is named after the kind, e.g. "Page Layout".
        return new Workspace(name, settings);
    }
}
