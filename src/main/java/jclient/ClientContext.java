package jclient;

import jhotkey.HotkeyMgr;

/**
 * The running program's context: every part reaches the program through {@link #getInstance()}.
 */
public class ClientContext implements ClientSession {

    /**
     * Made lazily by getInstance; static, so there is one context per class loader.
     */
    private static ClientContext instance;

    private final HotkeyMgr hotkeyManager = new HotkeyMgr();

    /**
     * Synchronized so threads racing at start-up still share a single instance.
     */
    public static synchronized ClientContext getInstance() {
        if (instance == null) {
            instance = new ClientContext();
        }
        return instance;
    }

    public HotkeyMgr getHotkeyManager() {
        return hotkeyManager;
    }

    /**
     * Keyed by window title; the linked map keeps the order of first registration.
     */
    private final java.util.Map<String, trader.common.WindowFactory> windowFactories = new java.util.LinkedHashMap<>();
    private final java.util.Map<String, trader.common.factory.WindowRestoreHandler> restoreHandlers = new java.util.HashMap<>();
    private final feature.welcome.PendingTaskQueue pendingTaskQueue = new feature.welcome.PendingTaskQueue();
    private final trader.workspace.WorkspaceManager workspaceManager = new trader.workspace.WorkspaceManager();
    private final jclient.page.PageManager pageManager = new jclient.page.PageManager();
    private final LoginManager loginManager = new LoginManager();
    private static MainFrame mainFrame;
    /**
     * Volatile so a change made on one thread is seen by the others without locking.
     */
    private static volatile boolean connected;
    private java.io.File settingsDir = new java.io.File(System.getProperty("user.home"), ".workstation");
    /**
     * Built from the settings folder when the context is made; a later setSettingsDir does not
     * rebuild it.
     */
    private belvalio.Settings settings = new belvalio.Settings(settingsDir);
    private volatile boolean started;
    private volatile boolean shuttingDown;

    public java.io.File getSettingsDir() {
        return settingsDir;
    }

    public void setSettingsDir(java.io.File settingsDir) {
        // Only the folder changes; the settings already built keep the folder they were made with.
        this.settingsDir = settingsDir;
    }

    /** The user's settings; {@link #getSettings()} is the same object. */
    public belvalio.Settings clientSettings() {
        return settings;
    }

    public belvalio.Settings getSettings() {
        return settings;
    }

    public void setSettings(belvalio.Settings settings) {
        // Replaces the settings object; getUiSettings, getWindowSettings and the save at shutdown
        // all use the new one.
        this.settings = settings;
    }

    public LoginManager loginManager() {
        return loginManager;
    }

    /** The login's state: the login manager. */
    public LoginManager loginState() {
        return loginManager;
    }

    /** The signed-in account (null before sign-in). */
    public obtator.jclient.login.LoginInfo getAccount() {
        return loginManager.getLoginInfo();
    }

    public Entitlements getEntitlements() {
        return loginManager.getEntitlements();
    }

    public veldaren.plaf.StyleCache styleManager() {
        return veldaren.plaf.StyleCache.getInstance();
    }

    public jclient.page.PageManager pageManager() {
        return pageManager;
    }

    public feature.welcome.PendingTaskQueue getPendingTaskQueue() {
        return pendingTaskQueue;
    }

    /** The workspace context: this context, which holds the workspace manager. */
    public ClientContext getWorkspaceContext() {
        return this;
    }

    public trader.workspace.WorkspaceManager getWorkspaceManager() {
        return workspaceManager;
    }

    /** The layout store: the workspace manager, which keeps the current workspace's z-order. */
    public trader.workspace.WorkspaceManager layoutStore() {
        return workspaceManager;
    }

    /** The program runs on its own, not inside another application. */
    public boolean isStandalone() {
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Marks the client started and runs the window tasks that waited for it. */
    public void setStarted() {
        // Started is set first, so the tasks run below see the client as started; window tasks run
        // before the startup tasks.
        started = true;
        pendingTaskQueue.flushWindowTasks();
        runStartupTasks();
    }

    public static boolean isConnected() {
        return connected;
    }

    /** Marks the client connected and runs the tasks that waited for it. */
    public void setConnected() {
        // A reconnect is a regained connection after start; the first connection, or one before
        // start, fires nothing.
        boolean reconnected = !connected && started;
        connected = true;
        // Waiting tasks are flushed on every call, also when already connected.
        pendingTaskQueue.flushTasks();
        if (reconnected) {
            connectionManager.fireReconnected();
        }
    }

    /** Marks the client disconnected (the connection to the servers was lost). */
    public void setDisconnected() {
        // Only the flag changes; no listener is told and no task runs.
        connected = false;
    }

    public boolean isShuttingDown() {
        return shuttingDown;
    }

    /** The main frame; {@link #getMainWindow()} and {@link #getParentFrame()} are the same object. */
    public static MainFrame getMainFrame() {
        return mainFrame;
    }

    public static MainFrame getMainWindow() {
        return mainFrame;
    }

    public static MainFrame getParentFrame() {
        return mainFrame;
    }

    /** Registers the factory of the windows named by its title. */
    public void registerWindowFactory(trader.common.WindowFactory factory) {
        // A factory with a title already registered replaces the earlier one.
        windowFactories.put(factory.getTitle(), factory);
    }

    public trader.common.WindowFactory getWindowFactory(String name) {
        return windowFactories.get(name);
    }

    /** Registers how the windows of that name are restored (else their factory restores them). */
    public void registerRestoreHandler(String name, trader.common.factory.WindowRestoreHandler handler) {
        // A later handler for the same name replaces the earlier one.
        restoreHandlers.put(name, handler);
    }

    /** Creates the main frame once and shows it with the workspace's main window bounds, on the event thread. */
    public void showMainFrame(trader.workspace.Workspace workspace) {
        MainFrame.runOnEventThread(() -> {
            // Only the first call, or the first after a shutdown, makes a frame; clearing
            // shuttingDown lets a new frame follow a shutdown.
            if (mainFrame == null) {
                shuttingDown = false;
                mainFrame = new MainFrame(this);
            }
            mainFrame.open(workspace);
        });
    }

    /**
     * Opens the workspace's saved windows (those that have a factory), back to front as the saved z-order
     * lists them, on the event thread.
     */
    public void restoreWindows(trader.workspace.Workspace workspace) {
        MainFrame.runOnEventThread(() -> {
            belvalio.WindowsSettings windows = workspace.getWindowsSettings();
            java.util.List<belvalio.WindowConfiguration> order = new java.util.ArrayList<>(windows.getAllConfigurations());
            // String.valueOf turns a null z-order into the text null; names absent from the list
            // get index -1 and so open first.
            java.util.List<String> zOrder = java.util.Arrays.asList(String.valueOf(windows.getWindowsZOrder()).split(","));
            // The sort is stable, so windows with the same index keep the order the settings list
            // them in.
            order.sort(java.util.Comparator.comparingInt(wc -> zOrder.indexOf(wc.getName())));
            for (belvalio.WindowConfiguration wc : order) {
                trader.common.WindowFactory factory = windowFactories.get(wc.getName());
                // Windows without a factory, or saved as hidden, are skipped.
                if (factory == null || !wc.isVisible()) {
                    continue;
                }
                trader.common.factory.WindowRestoreHandler handler = restoreHandlers.get(wc.getName());
                // A registered handler replaces factory.restore and is given the factory along
                // with the configuration.
                if (handler != null) {
                    handler.restore(wc, factory);
                } else {
                    factory.restore(wc);
                }
            }
            // Runs only after every window has been restored.
            feature.welcome.WelcomeController.getInstance().checkWindows();
        });
    }

    /**
     * Ends the program's session: saves the z-order, the open windows and the settings with the workspaces, and
     * closes the windows.
     */
    public void shutdown() {
        // Set first, so anything reacting to the steps below can tell the program is closing.
        shuttingDown = true;
        feature.welcome.WelcomeController.getInstance().saveZOrder();
        trader.workspace.Workspace workspace = workspaceManager.getActiveWorkspace();
        // The windows are stored only when there is both an active workspace and a main frame.
        if (workspace != null && mainFrame != null) {
            mainFrame.storeWindows(workspace);
        }
        newsFeatures.getNewsreadWindowManager().shutdown(true);
        // Locked on this context, the lock getNewsAuthManager takes, so no manager is made midway;
        // a later call makes a new one.
        synchronized (this) {
            if (newsAuthManager != null) {
                newsAuthManager.shutdown();
                newsAuthManager = null;
            }
        }
        // A failed save is logged and the shutdown goes on, so the windows still close.
        try {
            settings.save(this);
        } catch (java.io.IOException e) {
            jutils.StringUtils.logError("can't save the settings", e);
        }
        // Disposes every window of the program, not just the main frame, after the windows and
        // settings were saved.
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            window.dispose();
        }
        // Cleared so a later showMainFrame builds a new frame.
        mainFrame = null;
    }

    private final feature.font.FontOptions fontOptions = new feature.font.FontOptions();
    /**
     * Starts empty.
     */
    private final java.util.Set<feature.font.FontType> fontTypes = java.util.EnumSet.noneOf(feature.font.FontType.class);

    public feature.font.FontOptions getFontOptions() {
        return fontOptions;
    }

    /** The font types in use (those the user gave a font of their own). */
    public java.util.Set<feature.font.FontType> getFontTypes() {
        return fontTypes;
    }

    /** The session: this context, which holds the login, the account and the workspaces. */
    private final EventDispatcher eventDispatcher = new EventDispatcher();
    private final OrderSettings orderSettings = new OrderSettings();
    private final ContractDetailsService contractDetailsService = new ContractDetailsService();

    /** Loads the details of contracts shown in the tables. */
    public ContractDetailsService getContractDetailsService() {
        return contractDetailsService;
    }

    /** The user's settings for orders in the tables. */
    public OrderSettings getOrderSettings() {
        return orderSettings;
    }

    /** Hands the session's events to their listeners. */
    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public ClientContext getSession() {
        return this;
    }

    /** The active workspace (null before one is loaded). */
    public trader.workspace.Workspace getWorkspace() {
        return workspaceManager.getActiveWorkspace();
    }

    private final Services services = new Services();
    private final trader.order.OrderManager orderManager = new trader.order.OrderManager();
    private final Navigator navigator = new Navigator();
    private final feature.selector.SymbolSelector symbolSelector = new feature.selector.SymbolSelector();
    private PriceDisplay priceDisplay = PriceDisplay.DECIMAL;

    public Services getServices() {
        return services;
    }

    public trader.order.OrderManager getOrderManager() {
        return orderManager;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /** The company symbol chosen last, shared by the windows showing company data. */
    public feature.selector.SymbolSelector getSymbolSelector() {
        return symbolSelector;
    }

    public java.awt.Font getDefaultFont() {
        // Read from the look and feel on each call, so it follows a change of look and feel.
        return javax.swing.UIManager.getFont("Label.font");
    }

    public PriceDisplay getPriceDisplay() {
        return priceDisplay;
    }

    /** The context; same as {@link #getInstance()}. */
    public static ClientContext instance() {
        return getInstance();
    }

    public static ClientContext get() {
        return getInstance();
    }

    private boolean alternateCrossLabel;

    /** Whether cross orders show the alternate label of the relabeled cross type. */
    public boolean showAlternateCrossLabel() {
        return alternateCrossLabel;
    }

    public void setAlternateCrossLabel(boolean alternateCrossLabel) {
        this.alternateCrossLabel = alternateCrossLabel;
    }

    private feature.welcome.WelcomeHandler welcomeHandler;

    /** The start's workspace handler, which also applies the workspace switched to. */
    public feature.welcome.WelcomeHandler getWelcomeHandler() {
        return welcomeHandler;
    }

    public void setWelcomeHandler(feature.welcome.WelcomeHandler welcomeHandler) {
        this.welcomeHandler = welcomeHandler;
    }

    private final Features features = new Features();
    private final MarketDataService marketDataService = new MarketDataService();
    private final ContractService contractService = new ContractService();
    private boolean simulation;
    private boolean rfqEnabled;
    private boolean altRfqEnabled;

    /** The context; same as {@link #getInstance()}. */
    public static ClientContext current() {
        return getInstance();
    }

    public Features getFeatures() {
        return features;
    }

    /** The user's interface settings. */
    public belvalio.UiSettings getUiSettings() {
        return settings.m_ui;
    }

    private final feature.configure.plugins.generic.Plugins plugins = new feature.configure.plugins.generic.Plugins();

    /** The variants chosen for the configurable parts. */
    public feature.configure.plugins.generic.Plugins getPlugins() {
        return plugins;
    }

    public MarketDataService getMarketDataService() {
        return marketDataService;
    }

    /** Contract search, company search, combos and account lists (the contract server). */
    public ContractService getContractService() {
        return contractService;
    }

    /** What the market of the contract offers, as the contract server reports it. */
    public syvivio.ExchangeInfo getExchangeInfo(String symbol, String localSymbol, String expiry, jfix.ItemType type,
            String currency, String exchange) {
        return contractService.getExchangeInfo(symbol, localSymbol, expiry, type, currency, exchange);
    }

    /** True when signed in to a paper-trading (simulated) account. */
    public boolean isSimulation() {
        return simulation;
    }

    public void setSimulation(boolean simulation) {
        this.simulation = simulation;
    }

    public boolean isRfqEnabled() {
        return rfqEnabled;
    }

    public void setRfqEnabled(boolean rfqEnabled) {
        this.rfqEnabled = rfqEnabled;
    }

    public boolean isAltRfqEnabled() {
        return altRfqEnabled;
    }

    public void setAltRfqEnabled(boolean altRfqEnabled) {
        this.altRfqEnabled = altRfqEnabled;
    }



    private final OrderService orderService = new OrderService();

    /** The session's order services (OCO groups). */
    public OrderService getOrderService() {
        return orderService;
    }

    private final ClientConfig config = new ClientConfig();

    /** The configuration of the tables. */
    public ClientConfig getConfig() {
        return config;
    }

    private final feature.evrule.EventRules eventRules = new feature.evrule.EventRules();

    /** The user's event rules. */
    public feature.evrule.EventRules getEventRules() {
        return eventRules;
    }

    /** The name of the market data source of the session: the stand-in market data server. */
    public String getDataSourceName() {
        return "Stand-in market data";
    }

    public boolean isAdvancedMode() {
        return false;
    }

    /** The settings the market rules format prices with: the user's settings. */
    public belvalio.Settings getRuleSettings() {
        return getSettings();
    }

    /** The formatter of the instrument's prices. */
    public belvalio.IPriceFormatter getPriceFormatter(jclient.Instrument instrument) {
        belvalio.IPriceFormatter formatter = getTextPriceFormatter(instrument.getItemType(), instrument.getSymbol(),
                instrument.getCurrency());
        return formatter != null ? formatter : belvalio.IPriceFormatter.DEFAULT;
    }

    /** The formatter of prices shown as text; all prices are written the one plain way. */
    public belvalio.IPriceFormatter getTextPriceFormatter(jfix.ItemType itemType, String text, String footText) {
        return belvalio.IPriceFormatter.DEFAULT;
    }

    /** How volatilities are shown: the settings' volatility settings. */
    public VolatilitySettings volatilitySettings() {
        return getSettings().getVolatilitySettings();
    }

    private final ScannerSettings scannerSettings = new ScannerSettings();

    /** The market scanner's filters. */
    public ScannerSettings scanner() {
        return scannerSettings;
    }

    public feature.evrule.EventRules eventRules() {
        return eventRules;
    }

    private final CurrencyConverter currencyConverter = new CurrencyConverter();

    public CurrencyConverter currencyConverter() {
        return currencyConverter;
    }

    private final java.util.Map<String, trader.common.factory.TabFactory> tabFactories = new java.util.HashMap<>();

    /** Registers the factory of the grid-cell tabs of its type name. */
    public void registerTabFactory(trader.common.factory.TabFactory factory) {
        // Keyed by type name; a later factory of the same name replaces the earlier one.
        tabFactories.put(factory.getTypeName(), factory);
    }

    public trader.common.factory.TabFactory getTabFactory(String typeName) {
        return tabFactories.get(typeName);
    }

    private final solleza.update.UpdateManager routerManager = new solleza.update.UpdateManager();
    private solleza.cache.CacheStore historyCache;

    public static boolean isInitialized() {
        // True once getInstance has run; this check never makes the context.
        return instance != null;
    }

    /** The routers of the charts' live bars, by instrument. */
    public solleza.update.UpdateManager getRouterManager() {
        return routerManager;
    }

    /** The charts' query cache, made on first use with its connection to the history service. */
    public synchronized solleza.cache.CacheStore getHistoryCache() {
        // Made once under this object's lock; the router manager gets the cache's connection right
        // after the cache is built.
        if (historyCache == null) {
            historyCache = new solleza.cache.CacheStore(daemonExecutor("history-cache"),
                    daemonExecutor("history-delivery"), routerManager);
            routerManager.setConnection(historyCache.getConnection());
        }
        return historyCache;
    }

    /**
     * One thread per executor, so its tasks run one at a time in submission order; daemon threads
     * do not keep the JVM alive at exit.
     */
    private static java.util.concurrent.ExecutorService daemonExecutor(String name) {
        return java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    // Accounts, portfolio and model investing.
    private final trader.cm.AccountContext accountContext = new trader.cm.AccountContext();
    private final trader.cm.TraderConfig traderConfig = new trader.cm.TraderConfig();
    private final portfolio.PortfolioService portfolio = new portfolio.PortfolioService();
    private final DataProvider dataProvider = new DataProvider();

    public trader.cm.AccountContext getAccountContext() {
        return accountContext;
    }

    public trader.cm.TraderConfig getTraderConfig() {
        return traderConfig;
    }

    /** The signed-in user's configuration; its preferences are the model settings. */
    public trader.cm.TraderConfig getUser() {
        return traderConfig;
    }

    public trader.cm.ModelSettings getModelSettings() {
        return traderConfig.getPreferences();
    }

    public portfolio.PortfolioService getPortfolio() {
        return portfolio;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    /** Runs the task on the event thread. */
    public void post(Runnable task) {
        // Returns at once; the task runs later on the event thread.
        javax.swing.SwingUtilities.invokeLater(task);
    }

    /** Asks for a contract's details; its dividend reaches the portfolio's listeners. */
    public void send(jfix.ContractRequest request) {
        Instrument instrument = accountContext.getInstrument(request.getConid());
        double dividend = standin.AccountServer.getInstance().getDividend(request.getConid());
        // Returns with no change when the instrument is unknown or the dividend equals
        // Double.MAX_VALUE.
        if (instrument == null || dividend == Double.MAX_VALUE) {
            return;
        }
        // The instrument is updated and listeners are told on the event thread, not on the
        // caller's.
        post(() -> {
            instrument.setDividend(dividend);
            portfolio.fireChanged(new portfolio.PortfolioChangeEvent(this, instrument));
        });
    }

    public void submitTransfer(jfix.TransferRequest request) {
        accountContext.submit(request);
    }

    public void submitTransfer(jfix.PositionTransfer transfer) {
        transfer.send();
    }

    private boolean helpEnabled;

    /** Whether panels offer their help buttons. */
    public boolean isHelpEnabled() {
        return helpEnabled;
    }

    private final FontManager fontManager = new FontManager();
    private final PropertyNotifier propertyNotifier = new PropertyNotifier();
    private final jfix.FixSession fixSession = new jfix.FixSession();
    /**
     * Copy-on-write, so tasks can be added and removed while runStartupTasks iterates.
     */
    private final java.util.List<Runnable> startupTasks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The login manager; {@link #loginManager()} and {@link #getLoginService()} are the same object. */
    public LoginManager getLoginManager() {
        return loginManager;
    }

    public LoginManager getLoginService() {
        return loginManager;
    }

    /** The mode the signed-in account allows: trading unless it may not trade. */
    public ApplicationMode getApplicationMode() {
        obtator.jclient.login.LoginInfo info = loginManager.getLoginInfo();
        // Without a login the mode is TRADING; only a login that disallows trading gives
        // FINANCIAL_DATA.
        return info != null && !info.allowsTradingAction() ? ApplicationMode.FINANCIAL_DATA : ApplicationMode.TRADING;
    }

    /** The saved windows of the settings. */
    public belvalio.WindowsSettings getWindowSettings() {
        return settings.getWindowsSettings();
    }

    /** The settings as the program's configuration. */
    public belvalio.Settings getConfiguration() {
        return settings;
    }

    /** The font manager; {@link #getFontRegistry()} is the same object. */
    public FontManager getFontManager() {
        return fontManager;
    }

    public FontManager getFontRegistry() {
        return fontManager;
    }

    public PropertyNotifier getPropertyNotifier() {
        return propertyNotifier;
    }

    public jfix.FixSession getFixSession() {
        return fixSession;
    }

    /** A branded build shows its maker's logo (system property "branded"). */
    public boolean isBranded() {
        // Boolean.getBoolean is true only when the system property equals true, case ignored.
        return Boolean.getBoolean("branded");
    }

    /** Tasks run once the program has started (after the workspace's windows opened). */
    public java.util.List<Runnable> getStartupTasks() {
        return startupTasks;
    }

    /** Runs the startup tasks queued so far, each once. */
    public void runStartupTasks() {
        // Iterates a snapshot: tasks added meanwhile wait for the next call, and each task is
        // removed before it runs, so one that throws is not run again and the rest wait.
        for (Runnable task : startupTasks) {
            startupTasks.remove(task);
            task.run();
        }
    }

    private final com.ib.chart.ChartServices chartServices = new com.ib.chart.ChartServices();

    /** What the chart windows share: their config and shared drawings. */
    public com.ib.chart.ChartServices getChartServices() {
        return chartServices;
    }

    /** New charts take the period of the chart window config (no fixed default). */
    public boolean usesFixedDefaultPeriod() {
        return false;
    }

    private final trader.cm.AdvisorData advisorData = new trader.cm.AdvisorData();
    private final trader.action.ActionManager actionManager = new trader.action.ActionManager();

    public trader.cm.AdvisorData getAdvisorData() {
        return advisorData;
    }

    public trader.action.ActionManager getActionManager() {
        return actionManager;
    }

    private final Preferences preferences = new Preferences();
    private final MenuRegistry menus = new MenuRegistry();
    private final ContractSelection defaultOwner = new ContractSelection();
    private final OrderBook orderBook = new OrderBook();
    private final ExchangeData exchangeData = new ExchangeData();
    private final Sessions sessions = new Sessions();
    private final ResultFilter resultFilter = new ResultFilter();

    public Preferences getPreferences() {
        return preferences;
    }

    /** The contract menus shown and their registered keys. */
    public MenuRegistry getMenus() {
        return menus;
    }

    /** The owner of menu requests that name none: the contract selection. */
    public ContractSelection getDefaultOwner() {
        return defaultOwner;
    }

    public OrderBook getOrderBook() {
        return orderBook;
    }

    /** The combo service: the contract server's connection. */
    public ContractService getComboService() {
        return contractService;
    }

    public ExchangeData getExchangeData() {
        return exchangeData;
    }

    public Sessions getSessions() {
        return sessions;
    }

    public ResultFilter getResultFilter() {
        return resultFilter;
    }

    /** The window dialogs go to when their owner has none: the main window. */
    public static java.awt.Window getDefaultWindow() {
        return getMainWindow();
    }

    /** The account of the signed-in user; empty before sign-in. */
    public String getCurrentAccount() {
        obtator.jclient.login.LoginInfo info = loginManager().getLoginInfo();
        return info == null ? "" : info.getAccountId();
    }

    /** An advisor trades for several accounts. */
    public boolean hasSeveralAccounts() {
        obtator.jclient.login.LoginInfo info = loginManager().getLoginInfo();
        // Only an advisor login counts; with no login this is false.
        return info != null && info.isAdvisor();
    }

    private jfix.PreDefinedUserAcctList accountLists;

    /** The signed-in user's predefined account lists, fetched at sign-in; null before. */
    public jfix.PreDefinedUserAcctList getAccountLists() {
        return accountLists;
    }

    public void setAccountLists(jfix.PreDefinedUserAcctList accountLists) {
        this.accountLists = accountLists;
    }

    /**
     * Sends a contract-menu request: the contract server's answer for the symbol (the owner key)
     * goes through the request's handler to the owner, or to the contract selection when there is none.
     */
    public PendingRequest submit(String ownerKey, OrderRequest request, jsecdef.ActionOwner owner, String tag) {
        // The request's symbol is overwritten with the owner key before the search.
        request.setSymbol(ownerKey);
        // A null owner falls back to the contract selection.
        jsecdef.ActionOwner target = owner != null ? owner : defaultOwner;
        RequestHandler handler = jclient.selectmenu.ContractMenuFactory.handlerFor(request, target, tag);
        // The reply is handled before submit returns; the request itself is returned as the
        // pending request.
        handler.process(new jsecdef.SearchReply(contractService.find(request)));
        return request;
    }

    public PendingRequest submit(String ownerKey, OrderRequest request, jsecdef.ActionOwner owner) {
        return submit(ownerKey, request, owner, null);
    }

    /** What the signed-in user may do. */
    public Entitlements getPermissions() {
        return loginManager().getEntitlements();
    }

    private final jalrotor.models.AccountManager accountManager = new jalrotor.models.AccountManager();
    private final trader.cm.AccountFilter accountFilter = new trader.cm.AccountFilter();
    private final trader.cm.LayoutManager layoutManager = new trader.cm.LayoutManager();
    private boolean ledgerEnabled;

    public jalrotor.models.AccountManager getAccountManager() {
        return accountManager;
    }

    public trader.cm.AccountFilter getAccountFilter() {
        return accountFilter;
    }

    public trader.cm.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Whether account summaries include the currency ledger. */
    public boolean isLedgerEnabled() {
        return ledgerEnabled;
    }

    /** Subscribes to, or cancels, account summary values. */
    public void sendRequest(jfix.SummaryRequest request) {
        accountContext.sendRequest(request);
    }

    /** The user interface filter: this context, which knows the application mode. */
    public ClientContext uiFilter() {
        return this;
    }

    /** Trading actions show only when the session may trade (not in data-only mode). */
    public boolean acceptsUI(ModeRestricted item) {
        // Without a login, trading items are hidden even though getApplicationMode reports TRADING
        // then.
        return item.requiredMode() != ApplicationMode.TRADING
                || getAccount() != null && getApplicationMode() == ApplicationMode.TRADING;
    }

    public Features features() {
        return getFeatures();
    }

    /** The focused frame, else the main frame. */
    public static java.awt.Frame activeFrame() {
        java.awt.Window window = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        // Dialogs and other non-frame windows fall back to the main frame, which is null before it
        // is shown and after shutdown.
        return window instanceof java.awt.Frame ? (java.awt.Frame) window : getMainFrame();
    }

    private final jconnection.ConnectionManager connectionManager = new jconnection.ConnectionManager();
    private final jconnection.AuthService authService = new jconnection.AuthService(connectionManager);
    private final feature.rss.NewsFeatures newsFeatures = new feature.rss.NewsFeatures();
    private feature.mt.NewsAuthManager newsAuthManager;
    private feature.mt.RequestContext newsSupplier;
    private final javax.print.attribute.PrintRequestAttributeSet printSettings = new javax.print.attribute.HashPrintRequestAttributeSet();

    /** The connection to the servers. */
    public jconnection.ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public jconnection.AuthService getAuthService() {
        return authService;
    }

    /** The route to the news server and its authorization, made on first use. */
    public synchronized feature.mt.NewsAuthManager getNewsAuthManager() {
        // Made lazily; shutdown clears it, so a later call makes a fresh one.
        if (newsAuthManager == null) {
            newsAuthManager = new feature.mt.NewsAuthManager();
        }
        return newsAuthManager;
    }

    /** Where the program's news requests go, made on first use. */
    public synchronized feature.mt.RequestContext getNewsSupplier() {
        // Made on first use under this object's lock and never cleared.
        if (newsSupplier == null) {
            newsSupplier = new feature.mt.RequestContext();
        }
        return newsSupplier;
    }

    public feature.rss.NewsFeatures getNewsFeatures() {
        return newsFeatures;
    }

    /** The switchable features; same as {@link #getFeatures()}. */
    public Features getFeatureFlags() {
        return getFeatures();
    }

    public boolean isVerboseLogging() {
        // True only when the system property equals true, case ignored.
        return Boolean.getBoolean("workstation.verbose");
    }

    /** The address of this machine, as the servers see the client. */
    public String getLocalIp() {
        try {
            return java.net.InetAddress.getLocalHost().getHostAddress();
        } catch (java.net.UnknownHostException e) {
            // Falls back to the loopback address when the local host cannot be resolved.
            return "127.0.0.1";
        }
    }

    /** Runs tasks on the event thread. */
    public java.util.concurrent.Executor getUiExecutor() {
        // A new executor on each call; its tasks never run on the caller's thread.
        return javax.swing.SwingUtilities::invokeLater;
    }

    public javax.print.attribute.PrintRequestAttributeSet getPrintSettings() {
        return printSettings;
    }

    /** The signed-in user's name as windows show it. */
    public String getDisplayName() {
        return loginManager.getDisplayName();
    }

    /** The queue the user interface's messages are posted to: the session's event dispatcher. */
    public EventDispatcher getMessageQueue() {
        return eventDispatcher;
    }
}
