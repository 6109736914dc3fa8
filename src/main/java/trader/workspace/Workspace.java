package trader.workspace;

import belvalio.WindowsSettings;

/**
 * A named set of windows with their settings; the user switches between workspaces.
 */
public class Workspace {

    private String name;
    private WindowsSettings windowsSettings;

    public Workspace(String name, WindowsSettings windowsSettings) {
        this.name = name;
        this.windowsSettings = windowsSettings;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WindowsSettings getWindowsSettings() {
        return windowsSettings;
    }

    public void setWindowsSettings(WindowsSettings windowsSettings) {
        this.windowsSettings = windowsSettings;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * A snapshot of the workspace's book: the names of its windows other than the main window and
     * the container that are open (the current workspace's open now, another's as saved); null when it has none.
     */
    public trader.common.BookSnapshot getSnapshot() {
        java.util.List<String> names = new java.util.ArrayList<String>();
        if (jclient.ClientContext.getInstance().getWorkspace() == this) {
            for (obtator.jclient.TradingWindow w : feature.welcome.WelcomeController.getInstance().getOpenWindows()) {
                // Only visible windows count. The main window, the container and repeated names
                // are skipped, and each name is kept once, in the order the windows were opened.
                if (w.isVisible() && !jclient.MainFrame.NAME.equals(w.getWindowName()) && !names.contains(w.getWindowName())
                        && !feature.desktop.ContainerWindowFactory.TITLE.equals(w.getWindowName())) {
                    names.add(w.getWindowName());
                }
            }
            // An empty list gives null, never an empty snapshot.
            return names.isEmpty() ? null : new trader.common.BookSnapshot(name, names);
        }
        // A workspace without saved settings has no snapshot.
        if (windowsSettings == null) {
            return null;
        }
        // A saved configuration counts when it is marked visible; the main window and the
        // container are left out here too.
        for (belvalio.WindowConfiguration wc : windowsSettings.getAllConfigurations()) {
            if (wc.isVisible() && !jclient.MainFrame.NAME.equals(wc.getName()) && !feature.desktop.ContainerWindowFactory.TITLE.equals(wc.getName())) {
                names.add(wc.getName());
            }
        }
        return names.isEmpty() ? null : new trader.common.BookSnapshot(name, names);
    }

    /**
     * Each workspace is created with a table manager of its own.
     */
    private final TableManager tableManager = new TableManager();

    /** The tables open in the workspace. */
    public TableManager getTableManager() {
        return tableManager;
    }
}
