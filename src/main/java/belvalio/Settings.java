package belvalio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import jclient.ClientContext;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceManager;

/**
 * The user's settings, kept in the user's settings folder: the properties file (theme, current workspace), the
 * profile (the local window settings) and the saved workspaces (*.wsp).
 */
public class Settings extends jfix.UserSettings {

    /**
     * Static, so one value is shared by every Settings instance.
     */
    public static int flowFlag;

    /**
     * Final: callers change the UI settings in place; load and save read m_showTipAtStartup
     * directly.
     */
    public final UiSettings m_ui = new UiSettings();
    private final AttachedOrderData2 attachedOrderData = new AttachedOrderData2();

    /** The user's attached-order preset. */
    public AttachedOrderData2 getAttachedOrderData() {
        return attachedOrderData;
    }

    /**
     * save creates and fills this folder but writes the properties and profile under
     * client.getSettingsDir(), so both must name the same folder.
     */
    private final File settingsDir;
    private WindowsSettings windowsSettings = new WindowsSettings();
    /**
     * Kept when the properties file has no "theme" entry.
     */
    private String theme = "classic";
    private String workspaceName;
    private boolean dirty;
    private boolean predefined;
    private final DesktopSettings desktopSettings = new DesktopSettings();
    private final FeatureSettings featureSettings = new FeatureSettings();
    private final GeneralSettings generalSettings = new GeneralSettings();
    private final TickSettings tickSettings = new TickSettings();
    private final ColumnSettings columnSettings = new ColumnSettings();

    public Settings(File settingsDir) {
        this.settingsDir = settingsDir;
    }

    public static String propertiesPath(ClientContext client) {
        return new File(client.getSettingsDir(), "workstation.properties").getPath();
    }

    public static String profilePath(ClientContext client) {
        return new File(client.getSettingsDir(), "profile.xml").getPath();
    }

    /** The names of the workspaces saved in the settings folder. */
    public static String[] viewNames(ClientContext client) {
        File[] files = WorkspaceManager.listFiles(client.getSettingsDir());
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // Cuts the last four characters: "Trade.wsp" gives "Trade"; this relies on every
            // listed file ending in ".wsp".
            names[i] = files[i].getName().substring(0, files[i].getName().length() - ".wsp".length());
        }
        return names;
    }

    /** Reads the settings of the client's settings folder; what is missing keeps its default. */
    public static Settings load(ClientContext client) throws IOException {
        Settings settings = new Settings(client.getSettingsDir());
        File props = new File(propertiesPath(client));
        // Without a properties file every value here keeps its default.
        if (props.exists()) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(props)) {
                // Properties.load reads ISO 8859-1 with escapes, matching what store writes.
                p.load(in);
            }
            settings.theme = p.getProperty("theme", settings.theme);
            // Null when the file has no "workspace" entry.
            settings.workspaceName = p.getProperty("workspace");
            // parseBoolean gives false for a missing entry or any text other than "true" in any
            // case.
            settings.m_ui.m_showTipAtStartup = Boolean.parseBoolean(p.getProperty("showTipAtStartup"));
            settings.notices.setOrderNoticeShown(Boolean.parseBoolean(p.getProperty("orderNoticeShown")));
            settings.notices.setRequestNoticeShown(Boolean.parseBoolean(p.getProperty("requestNoticeShown")));
            feature.lineup.DailyLineupConfig lineup = settings.featureSettings.getDailyLineupConfig();
            // Auto-start defaults to true when the entry is missing.
            lineup.setAutoStart(Boolean.parseBoolean(p.getProperty("dailyLineup.autoStart", "true")));
            // A missing entry gives 0; text that is not a number throws NumberFormatException out
            // of load.
            lineup.setLastShownTime(Long.parseLong(p.getProperty("dailyLineup.lastShown", "0")));
            settings.generalSettings.setDailyLineupAutoStartSet(Boolean.parseBoolean(p.getProperty("dailyLineup.autoStartSet")));
        }
        File profile = new File(profilePath(client));
        if (profile.exists()) {
            // Read as UTF-8, the encoding save writes the profile in.
            String xml = new String(Files.readAllBytes(profile.toPath()), StandardCharsets.UTF_8);
            // The parsed profile replaces the default windows settings as a whole.
            settings.windowsSettings = (WindowsSettings) XmlParser.parse(xml, new WindowsSettings());
        }
        return settings;
    }

    /** Writes the properties, the profile and the workspaces into the settings folder. */
    public void save(ClientContext client) throws IOException {
        // Creates the folder before the first write; a failure shows as the exception of the next
        // write.
        settingsDir.mkdirs();
        Workspace current = client.getWorkspaceManager().getActiveWorkspace();
        Properties p = new Properties();
        p.setProperty("theme", theme);
        p.setProperty("showTipAtStartup", String.valueOf(m_ui.m_showTipAtStartup));
        p.setProperty("orderNoticeShown", String.valueOf(notices.isOrderNoticeShown()));
        p.setProperty("requestNoticeShown", String.valueOf(notices.isRequestNoticeShown()));
        p.setProperty("dailyLineup.autoStart", String.valueOf(featureSettings.getDailyLineupConfig().getAutoStart()));
        p.setProperty("dailyLineup.lastShown", String.valueOf(featureSettings.getDailyLineupConfig().getLastShownTime()));
        p.setProperty("dailyLineup.autoStartSet", String.valueOf(generalSettings.isDailyLineupAutoStartSet()));
        // With no active workspace the "workspace" entry is left out and workspaceName keeps its
        // old value; the next load then gives null.
        if (current != null) {
            workspaceName = current.getName();
            p.setProperty("workspace", workspaceName);
        }
        // Properties are written first; an IOException here skips the profile and workspaces and
        // leaves dirty set.
        try (OutputStream out = new FileOutputStream(propertiesPath(client))) {
            p.store(out, "workstation settings");
        }
        String xml = XmlGenerator.getXml(windowsSettings, XmlGenerator.NEW_HEADER);
        Files.write(new File(profilePath(client)).toPath(), xml.getBytes(StandardCharsets.UTF_8));
        client.getWorkspaceManager().save(settingsDir);
        // Cleared only after all three writes have succeeded.
        dirty = false;
    }

    /**
     * Field initializers all run before the constructor body, so load and save can use notices
     * though it is declared here.
     */
    private final Notices notices = new Notices();
    private boolean groupingEnabled = true;

    /** The one-time notices seen. */
    public Notices getNotices() {
        return notices;
    }

    /** Whether the contract menu groups three or more contracts of one category into one entry. */
    public boolean isGroupingEnabled() {
        return groupingEnabled;
    }

    public void setGroupingEnabled(boolean groupingEnabled) {
        this.groupingEnabled = groupingEnabled;
    }

    /** Indicators run in-process; there is no separate plugin server. */
    public boolean usePluginServer() {
        // Always false.
        return false;
    }

    public File getSettingsDir() {
        return settingsDir;
    }

    public WindowsSettings getWindowsSettings() {
        return windowsSettings;
    }

    public void setWindowsSettings(WindowsSettings windowsSettings) {
        this.windowsSettings = windowsSettings;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
        // Only setTheme marks the settings dirty; the other setters here leave dirty as it is.
        dirty = true;
    }

    /** The name of the workspace that was current when the settings were saved. */
    public String getWorkspaceName() {
        return workspaceName;
    }

    /** The layout hangs on the main window (not on an anchor window). */
    public boolean useMainWindow() {
        // Always true.
        return true;
    }

    public boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(boolean predefined) {
        this.predefined = predefined;
    }

    /** The workspace state: the workspace manager, whose current workspace the settings apply. */
    public WorkspaceManager workspaceState() {
        // Uses the global ClientContext instance, not the client passed to load or save.
        return ClientContext.getInstance().getWorkspaceManager();
    }

    /** Applies the current workspace: shows the main frame and, with restoreWindows, the workspace's windows. */
    public void apply(boolean restoreWindows) {
        ClientContext client = ClientContext.getInstance();
        Workspace workspace = workspaceState().getActiveWorkspace();
        // The main frame is shown even when restoreWindows is false; the workspace is passed as is
        // and may be null.
        client.showMainFrame(workspace);
        if (restoreWindows) {
            client.restoreWindows(workspace);
        }
    }

    public DesktopSettings getDesktopSettings() {
        return desktopSettings;
    }

    private final jclient.TooltipSettings tooltipSettings = new jclient.TooltipSettings();
    private final jclient.VolatilitySettings volatilitySettings = new jclient.VolatilitySettings();

    /** What the tables' tooltips show. */
    public jclient.TooltipSettings getTooltipSettings() {
        return tooltipSettings;
    }

    /** How volatilities are shown. */
    public jclient.VolatilitySettings getVolatilitySettings() {
        return volatilitySettings;
    }

    public boolean isPercentVolatility() {
        return volatilitySettings.isPercentVolatility();
    }

    /** The volatility settings, whose type the volatility columns set. */
    public jclient.VolatilitySettings getVolTypeSetting() {
        // The same object getVolatilitySettings returns.
        return volatilitySettings;
    }

    /** How rates are displayed; null while no display type is chosen. */
    public DisplayType getDisplayType() {
        // Always null here; callers must handle null.
        return null;
    }

    public FeatureSettings getFeatureSettings() {
        return featureSettings;
    }

    /** The feature configuration: the feature settings. */
    public FeatureSettings getFeatureConfig() {
        // The same object getFeatureSettings returns.
        return featureSettings;
    }

    public GeneralSettings getGeneralSettings() {
        return generalSettings;
    }

    public TickSettings getTickSettings() {
        return tickSettings;
    }

    public ColumnSettings getColumnSettings() {
        return columnSettings;
    }
}
