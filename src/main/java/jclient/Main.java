/*
 * Starts the client. main turns on exiting and calls start. start takes the user and settings
 * folder from arguments or system properties, signs in, loads the settings and registers every
 * window factory, hotkey action and restore handler. It then hands the settings to the workspace
 * loader. start returns the shared context, so a caller that leaves exitOnClose off sees a refused
 * sign-in as a thrown SecurityException instead of a process exit.
 */
package jclient;

import java.io.File;
import java.io.IOException;

import belvalio.Settings;

import feature.welcome.WorkspaceLoader;

import veldaren.wintab.window.TabWindowFactory;
import veldaren.wintab.window.WindowTabController;

/**
 * The program's start: creates the client context, signs in, loads the settings and opens the workspace.
 */
public class Main {

    /** Ends the program when the main frame closes or the sign-in is refused (off when a test starts it). */
    static boolean exitOnClose;

    public static void main(String[] args) throws IOException {
        // Set before start, so a refused sign-in, or closing the main frame, ends the process.
        exitOnClose = true;
        start(args);
    }

    /**
     * Signs in the user (argument --user or setting workstation.user), loads the settings from the user's settings
     * folder (argument --settings or setting workstation.settings), registers every part and opens the workspace.
     */
    public static ClientContext start(String[] args) throws IOException {
        // The defaults come from system properties: the user is trader1 unless workstation.user is
        // set, and the settings folder is unset. The arguments below override both.
        String user = System.getProperty("workstation.user", "trader1");
        String dir = System.getProperty("workstation.settings");
        // Arguments are read as flag and value pairs. The bound i + 1 < args.length drops a
        // trailing flag with no value: for ["--user", "bob", "--settings"] only the user becomes
        // bob. An unknown flag also skips the element after it.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--user".equals(args[i])) {
                user = args[i + 1];
            } else if ("--settings".equals(args[i])) {
                dir = args[i + 1];
            }
        }
        ClientContext context = ClientContext.getInstance();
        // With no --settings and no property, the folder is user.home/.workstation/<user>; for
        // trader1 that is ~/.workstation/trader1. The folder is set before Settings.load reads the
        // context.
        context.setSettingsDir(dir != null ? new File(dir)
                : new File(new File(System.getProperty("user.home"), ".workstation"), user));
        try {
            // A refusal comes as SecurityException. An IOException from the sign-in passes through
            // without the dialog.
            context.loginManager().signIn(user);
        } catch (SecurityException refused) {
            // the user is told why the sign-in failed, then the program ends
            javax.swing.JOptionPane.showMessageDialog(null, "Sign-in refused (" + refused.getMessage()
                    + "). The program ends.", "Sign-in", javax.swing.JOptionPane.ERROR_MESSAGE);
            // Under a test exitOnClose is off, so the exception is rethrown below. Otherwise
            // System.exit ends the process before the throw is reached.
            if (exitOnClose) {
                System.exit(1);
            }
            throw refused;
        }
        context.setAccountLists(context.getContractService().getAccountLists(user));
        Settings settings = Settings.load(context);
        // The settings must be on the context before registerJobs, which reads getSettings() for
        // the daily lineup's startup.
        context.setSettings(settings);
        // The first-run check is made only after the settings are stored on the context.
        context.loginManager().setFirstLogin(WorkspaceLoader.isFirstRun(context));
        context.setConnected();
        registerJobs(context);
        WorkspaceLoader loader = new WorkspaceLoader(context);
        context.setWelcomeHandler(loader);
        // context::setStarted is passed as the callback, so the loader marks the context as
        // started.
        loader.start2(settings, context::setStarted, false);
        return context;
    }

    /**
     * Registers the actions, window factories, tab factories, restorers and start hooks of every part.
     */
    static void registerJobs(ClientContext context) {
        context.registerWindowFactory(new TabWindowFactory(context, new WindowTabController("Tab Window")));
        context.registerWindowFactory(new feature.desktop.ContainerWindowFactory(context));
        // the container takes back the windows it held (docked) once they are restored and open
        context.registerRestoreHandler(feature.desktop.ContainerWindowFactory.TITLE, (wc, factory) -> javax.swing.SwingUtilities.invokeLater(() ->
                feature.desktop.ContainerWindowFactory.restoreWindow(context, wc, new trader.common.BookSnapshot(context.getWorkspace().getName(),
                        context.getWorkspace().getWindowsSettings().getAllConfigurations().stream().filter(c -> c.isDocked())
                                .map(c -> c.getName()).collect(java.util.stream.Collectors.toList())))));
        // These actions fill the main frame's action menu. That menu is rebuilt when its item
        // count differs from the manager's action count.
        context.getHotkeyManager().register(new feature.desktop.ShowContainerWindowAction());
        context.getHotkeyManager().register(new feature.desktop.DesktopModeAction());
        context.getHotkeyManager().register(new jalrotor.portfolio.ShowPortfolioAction());
        context.getHotkeyManager().register(new jcolumn.ShowQuoteTableAction());
        context.getHotkeyManager().register(new portfolio.model.ShowModelInvestingAction());
        context.getHotkeyManager().register(new jalrotor.trading.ShowAvailableForTradingAction());
        context.getHotkeyManager().register(new feature.models.checkbalance.ShowModelBalanceAction());
        context.getHotkeyManager().register(new jalrotor.summary.ShowAccountSummaryAction());
        context.getHotkeyManager().register(new jclient.selectmenu.ContractSearchAction());
        jclient.selectmenu.ContractMenuFactory.scheduleLoginNotices(context);
        context.registerTabFactory(new feature.lineup.thumbmkt.ThumbnailMarketFactory());
        context.registerTabFactory(new feature.lineup.TopNewsFactory());
        context.registerWindowFactory(new feature.lineup.DailyLineupFactory(context));
        context.getHotkeyManager().register(new feature.lineup.ShowDailyLineupAction(
                new trader.common.tag.HotkeyTag("ShowDailyLineup", feature.lineup.DailyLineupFactory.DAILY_LINEUP_TITLE)));
        // The cast relies on the DailyLineupFactory registered just above under the same title.
        context.registerRestoreHandler(feature.lineup.DailyLineupFactory.DAILY_LINEUP_TITLE, (wc, factory) ->
                ((feature.lineup.DailyLineupFactory) factory).showLineup(null, false));
        context.getSettings().getFeatureSettings().getDailyLineupConfig().onStartup();
        context.registerWindowFactory(new com.ib.chart.ChartWindowFactory(context));
        context.getHotkeyManager().register(new com.ib.chart.ShowChartAction());
        context.getHotkeyManager().registerGroup(new charts.hotkey.ChartHotkeyMgr());
        context.getHotkeyManager().register(new com.ib.chart.timesales.ShowTimeSalesAction());
        context.getHotkeyManager().register(new feature.company.fundamentals.ui.ShowFundamentalsAction());
        context.getHotkeyManager().register(new feature.details.order.ui.ShowOrderEntryAction());
        context.getHotkeyManager().register(new trader.common.page.ShowOrdersPageAction());
        context.getHotkeyManager().register(new trader.order.entry.ShowOrderEntryWindowAction());
        context.getHotkeyManager().register(new trader.order.cross.ShowCrossOrdersAction());
        context.getHotkeyManager().register(new trader.tab.greek.ShowGreekPortfolioAction());
        context.getHotkeyManager().register(new trader.permticket.embed.ShowPermTicketAction());
        context.getHotkeyManager().register(new trader.alert.wizard.NewAlertAction());
        context.getHotkeyManager().register(new feature.rss.ShowNewsAction());
        // An anonymous subclass with no overrides, giving the news-read window a plain factory
        // under its title.
        context.registerWindowFactory(new trader.common.WindowFactory(context, feature.rss.details.NewsreadWindow.WINDOW_TITLE) {
        });
        // Runs after that factory is registered, so restored news windows have a factory for their
        // title.
        context.getNewsFeatures().getNewsreadWindowManager().restoreWindows(true);
    }
}
