/*
 * Chooses and applies the workspace used at startup: a saved one, a page layout, a bundle-based
 * predefined one or the default. start2 sets the loading flag and picks a path; some paths apply
 * at once through applyAndRun, others run on worker tasks that reach this loader through the
 * static accessors. applyAndRun stores the workspace in the settings, applies them, clears the
 * flag and posts a ReadyActionTask to the Swing event thread. Every path of start2 ends by telling
 * the welcome controller to start watching.
 */
package feature.welcome;

import java.io.File;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.page.PageMode;

import belvalio.Settings;
import belvalio.WindowsSettings;

import veldaren.plaf.StyleCache;
import veldaren.plaf.ThemeSupport;

import jutils.StringUtils;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspaces;
import trader.workspace.predefined.bundle.BundleSelector;
import trader.workspace.predefined.bundle.WorkspaceBundle;
import trader.workspace.predefined.bundle.WorkspaceBundles;

import obtator.ji18n.LocaleInfo;
import obtator.jclient.login.LoginInfo;
import obtator.jutils.DelayedThread;
import obtator.jutils.thread.Scheduler;

public class WorkspaceLoader implements WelcomeHandler {

    /**
     * Set at the start of start2 and cleared in applyAndRun; it is read and written under the
     * instance lock.
     */
    private boolean loading = false;

    private static final int loadTimeoutMillis = 4000;
    private final ClientContext client;

    @Override
    public boolean isReady() {
        return false;
    }

    public WorkspaceLoader(ClientContext client) {
        this.client = client;
    }

    @Override
    public boolean isLoading() {
        synchronized (this) {
            return loading;
        }
    }

    @Override
    public void applyWorkspace(Workspace source) {
        // Install the workspace's window settings, merge them into the local ones, then restore the local ones
        ClientContext client = ClientContext.getInstance();
        WindowsSettings localSettings = client.clientSettings().getWindowsSettings();
        WindowsSettings preWorkspaceSettings = source.getWindowsSettings();
        client.clientSettings().setWindowsSettings(preWorkspaceSettings);
        localSettings.merge(preWorkspaceSettings, true);
        // The cache reload and style refresh run while the workspace's settings are still the
        // installed ones.
        StyleCache.getInstance().clear();
        StyleCache.getInstance().reload();
        client.styleManager().refresh(true);
        client.clientSettings().setWindowsSettings(localSettings);
    }

    @Override
    public void start2(Settings settings, Runnable topGuiReadyAction, boolean suppressWorkspace) {
        synchronized (this) {
            loading = true;
        }
        // Suppression forces the predefined route; otherwise that route is taken only on a first
        // run, and any other run loads the saved workspace on a worker task.
        boolean predefinedWorkspace = suppressWorkspace;
        if (!predefinedWorkspace) {
            predefinedWorkspace = isFirstRun(client);
        }
        if (!predefinedWorkspace) {
            StringUtils.execute(new SavedWorkspaceTask(this, settings, topGuiReadyAction));
            WelcomeController.getInstance().startWatching();
            return;
        }
        client.pageManager().initialize();
        if (PageMode.isEnabled()) {
            applyAndRun(PredefinedWorkspaces.PAGE_LAYOUT.createWorkspace(true), settings, topGuiReadyAction);
            WelcomeController.getInstance().startWatching();
            return;
        }

        // A bundle login or a bundle license sends loading to a worker task that picks a bundle;
        // with neither, the default predefined workspace is applied at once.
        boolean bundleWorkspace = client.loginState().isBundleLogin();
        if (!bundleWorkspace) {
            bundleWorkspace = client.loginState().hasBundleLicense();
        }
        if (bundleWorkspace) {
            StringUtils.execute(new PredefinedWorkspaceTask(this, settings, topGuiReadyAction));
            WelcomeController.getInstance().startWatching();
            return;
        }

        applyAndRun(PredefinedWorkspaces.DEFAULT.createWorkspace(true), settings, topGuiReadyAction);
        WelcomeController.getInstance().startWatching();
    }

    private void loadPredefinedWorkspace(Settings settings, Runnable topGuiReadyAction) {
        LoginInfo loginInfo = client.loginManager().getLoginInfo();
        WorkspaceBundle bundleLoader = null;
        // Demo users named with the edemo prefix, unlicensed non-demo users, and licensed
        // Chinese-locale users who are neither first-time nor SSO get no bundle here and fall
        // through to BundleSelector; other demo users and first-time or non-Chinese licensed users
        // get CLASSIC, and Chinese SSO users get DARK.
        if (loginInfo.isDemo()) {
            if (loginInfo.getUserName().startsWith("edemo")) {
                bundleLoader = null;
            } else {
                bundleLoader = WorkspaceBundles.CLASSIC;
            }
        } else {
            if (client.loginState().hasBundleLicense()) {
                boolean isCnLocale = LocaleInfo.isChineseLocale();
                if (isCnLocale) {
                    boolean isFirstLogin = client.loginState().isFirstLogin();
                    if (isFirstLogin) {
                        bundleLoader = WorkspaceBundles.CLASSIC;
                    } else {
                        boolean isSSOLogin = client.loginState().isSsoLogin();
                        if (isSSOLogin) {
                            bundleLoader = WorkspaceBundles.DARK;
                        }
                    }
                } else {
                    bundleLoader = WorkspaceBundles.CLASSIC;
                }
            }
        }

        if (bundleLoader == null) {
            bundleLoader = BundleSelector.select();
        }
        // The dark bundle also switches the theme and records it in client settings before the
        // bundle derives the settings.
        if (bundleLoader == WorkspaceBundles.DARK) {
            ThemeSupport.applyTheme(null, "dark", false);
            client.clientSettings().setTheme("dark");
        }

        settings = bundleLoader.applyTo(settings);
        Workspace workspace = bundleLoader.createWorkspace(true);

        if (StringUtils.isNotEmpty(bundleLoader.getName())) {
            workspace.setName(bundleLoader.getName());
        }
        settings.setPredefined(true);

        // Applying is handed to a delayed thread with a 100 ms delay rather than done on this
        // thread.
        DelayedThread timer = new DelayedThread("LoadPredefinedWorkspace", 100, new DelayedApplyTask(this, workspace, settings, topGuiReadyAction));
        timer.start();

    }

    /**
     * A first run means neither file exists or the settings are dirty, and there are no saved view
     * names, e.g. missing files plus two view names gives false; an exception is logged and the
     * value reached so far is returned.
     */
    public static boolean isFirstRun(ClientContext client) {
        boolean run = false;
        boolean dirtySettings = client.clientSettings().isDirty();
        try {
            File propsFile = new File(Settings.propertiesPath(client));
            File profFile = new File(Settings.profilePath(client));
            run = (!propsFile.exists() && !profFile.exists()) || dirtySettings;
            if (run) {
                String[] viewNames = Settings.viewNames(client);
                run = viewNames.length == 0;
            }
        } catch (Exception e) {
            StringUtils.logError(e);
        }
        return run;
    }

    private void applyAndRun(Workspace workspace, Settings settings, Runnable topGuiReadyAction) {

        settings.workspaceState().setWorkspace(workspace);

        Runnable topGuiReadyInvoker = null;
        // A startup-tips action is built only when getUseIbisBAnchor is false and the client is
        // standalone and not silent; otherwise null is passed on.
        if (!workspace.getWindowsSettings().getUseIbisBAnchor()) {
            if (client.isStandalone()) {
                if (!StringUtils.isSilent()) {
                    topGuiReadyInvoker = StartupTips.createShowAction(client, null);
                }
            }
        }

        settings.apply(true);
        // The flag is cleared after the settings apply and before the ready task is posted, so
        // isLoading is false by the time that task runs.
        synchronized (this) {
            loading = false;
        }
        SwingUtilities.invokeLater(new ReadyActionTask(this, topGuiReadyAction, topGuiReadyInvoker));
    }

    /**
     * Returns the scheduler so the pending tip task can be cancelled before its 4000 ms delay
     * ends.
     */
    private Scheduler createStartupTimer() {
        // The startup tip is switched off here; the task receives the previous setting
        final boolean initialShowTip = client.clientSettings().m_ui.m_showTipAtStartup;
        client.clientSettings().m_ui.m_showTipAtStartup = false;
        return Scheduler.schedule(loadTimeoutMillis, new StartupTipTask(this, initialShowTip));
    }

    /**
     * These static bridges let worker tasks in this package call the private methods and read the
     * client.
     */
    static void loadPredefinedWorkspace(WorkspaceLoader loader, Settings settings, Runnable topGuiReadyAction) {
        loader.loadPredefinedWorkspace(settings, topGuiReadyAction);
    }

    static void applyAndRun(WorkspaceLoader loader, Workspace workspace, Settings settings, Runnable topGuiReadyAction) {
        loader.applyAndRun(workspace, settings, topGuiReadyAction);
    }

    static Scheduler createStartupTimer(WorkspaceLoader loader) {
        return loader.createStartupTimer();
    }

    static ClientContext getClient(WorkspaceLoader loader) {
        return loader.client;
    }
}
