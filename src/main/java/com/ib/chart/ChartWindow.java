/*
 * A chart frame: a fixed toolbar on top and a tabbed pane with one tab per chart pane. The static
 * OPEN list holds every live chart window; forEach, getOrCreate and instrumentFor work through it.
 * The constructor registers the window and, for the first window only, loads the saved chart
 * window config into the chart services; closing the window closes its panes and unregisters it.
 * openChart resolves an instrument, builds settings from the shared config, finds or makes a
 * window, adds the chart and saves at once. save writes the live panes' settings and the shared
 * config back into the workspace.
 */
package com.ib.chart;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import belvalio.ChartWindowContent;
import belvalio.WindowConfiguration;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.share.ShareKey;

import chart.settings.ChartAction;
import chart.settings.DesktopFrame;
import chart.settings.ToolbarEntry;
import chart.settings.WindowAction;

import com.ib.chart.action.ChartActions;

import com.ib.chart.gui.ChartAppearance;
import com.ib.chart.gui.ChartPane;

import jclient.ClientContext;
import jclient.ClientFrame;
import jclient.Instrument;

import jfix.ItemType;

import jtoolbar.ToolbarItem;

import trader.action.ToolAction;

import trader.workspace.Workspace;

/**
 * The chart window: one tab (pane) per chart. Its charts' settings are kept in the workspace's
 * "Chart" window configuration, so they come back at the next start.
 */
public class ChartWindow extends ClientFrame implements ChartHost, DesktopFrame {

    public static final String NAME = "Chart";

    /**
     * A CopyOnWriteArrayList, so forEach, getOrCreate and instrumentFor can iterate while windows
     * are added or removed (for example a window closing during forEach) without a
     * ConcurrentModificationException.
     */
    private static final List<ChartWindow> OPEN = new CopyOnWriteArrayList<ChartWindow>();

    private final ClientContext context;
    private final JTabbedPane tabs = new JTabbedPane();
    /**
     * Panes in the order they were added; a closed pane stays in the list, and save skips it
     * through isClosed.
     */
    private final List<ChartPane> panes = new ArrayList<ChartPane>();
    private final JToolBar toolbar = new JToolBar();
    private ShareKey shareKey;

    public ChartWindow(ClientContext context) {
        super(NAME, NAME);
        this.context = context;
        JPanel content = new JPanel(new BorderLayout());
        toolbar.setFloatable(false);
        content.add(toolbar, BorderLayout.NORTH);
        content.add(tabs, BorderLayout.CENTER);
        setContent(content);
        // windowClosed fires after the frame is disposed; it stops every pane's data sources and
        // removes the window from OPEN.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                closeAll();
            }
        });
        Workspace workspace = context.getWorkspace();
        // The config is only taken from the workspace when no other chart window is open, so a
        // second window keeps the shared config already in use.
        if (OPEN.isEmpty() && workspace != null && workspace.getWindowsSettings().getChartWindowConfig() != null) {
            context.getChartServices().setChartWindowConfig(workspace.getWindowsSettings().getChartWindowConfig());
        }
        // Registered before buildToolbar, so the window is already in OPEN while its toolbar items
        // are created.
        OPEN.add(this);
        buildToolbar();
    }

    /** Does the action for every open chart window. */
    public static void forEach(WindowAction action) {
        for (ChartWindow window : OPEN) {
            action.perform(window);
        }
    }

    /** Fills the toolbar with the shown entries of the chart window config's toolbar. */
    public void buildToolbar() {
        // Cleared first, so building again after a config change replaces the items instead of
        // adding duplicates.
        toolbar.removeAll();
        for (ToolbarEntry entry : context.getChartServices().getChartWindowConfig().getToolbar()) {
            // Disabled entries, entries without an action, and actions that make no toolbar item
            // (null) are skipped.
            ToolbarItem item = entry.isEnabled() && entry.getAction() != null
                ? entry.getAction().createToolbarItem(this) : null;
            if (item != null) {
                toolbar.add(item);
            }
        }
        toolbar.revalidate();
    }

    /** The window shows the toolbar all chart windows share. */
    public ToolbarState toolbarState() {
        // false means not restricted, so appliesToAll() is true for every chart window.
        return new ToolbarState(context.getChartServices().getChartWindowConfig().getToolbar(), false);
    }

    @Override
    public ToolAction createToolAction(ChartAction action) {
        // Actions ChartTools has no handler for give null instead of a ToolAction.
        java.util.function.Consumer<Object> handler = ChartTools.handlerFor(action);
        return handler == null ? null : new ToolAction(this, action.getLabel(), action.getIcon(),
            action.getShortName(), action.getDisplayName(), handler, false);
    }

    /** The open chart windows. */
    public static List<ChartWindow> openWindows() {
        // Returns the live list itself, not a copy, so callers see windows opened or closed later.
        return OPEN;
    }

    /** The open chart window, made (and shown) when there is none. */
    public static ChartWindow getOrCreate(ClientContext context) {
        // Returns the first window in OPEN that is still displayable; only when there is none is a
        // new 800 by 520 window made and shown.
        for (ChartWindow window : OPEN) {
            if (window.isDisplayable()) {
                return window;
            }
        }
        ChartWindow window = new ChartWindow(context);
        window.setSize(800, 520);
        window.setVisible(true);
        return window;
    }

    /** Opens a chart of the symbol in the chart window. */
    public static ChartPane openChart(ClientContext context, String symbol) {
        // The instrument is resolved before a window exists, so an already open chart of the
        // symbol can supply it.
        Instrument instrument = instrumentFor(context, symbol);
        TwsChartSettings settings = ChartSettingsFactory.create(
            context.getChartServices().getSettings().getChartWindowConfig(), instrument);
        ChartWindow window = getOrCreate(context);
        ChartPane pane = window.addChart(settings);
        // Saved at once, so the workspace already lists the new chart.
        window.save();
        return pane;
    }

    /**
     * The instrument an open chart shows for the symbol, else the one the contract service knows
     * (a stock when it knows none).
     */
    public static Instrument instrumentFor(ClientContext context, String symbol) {
        // The first match wins, in the order windows and then panes were opened; symbols are
        // compared exactly, case included.
        for (ChartWindow window : OPEN) {
            for (ChartPane pane : window.panes) {
                for (Instrument shown : pane.settings().getContracts()) {
                    if (shown != null && symbol.equals(shown.getSymbol())) {
                        return shown;
                    }
                }
            }
        }
        List<standin.ContractServer.Contract> found = context.getContractService().search(symbol);
        // With search hits, the first one is turned into an instrument; with none, a stock on
        // SMART in USD is made from the bare symbol.
        return found.isEmpty() ? new Instrument(symbol, ItemType.STOCK, "SMART", "USD")
            : context.getContractService().instrumentFor(found.get(0), null);
    }

    /** Adds a tab charting the settings and starts loading its bars. */
    public ChartPane addChart(TwsChartSettings settings) {
        // The settings get their window before the pane is built from them.
        settings.setWindow(this);
        ChartPane pane = new ChartPane(settings);
        pane.applyAppearance(ChartAppearance.of(context.getChartServices().getChartWindowConfig()));
        panes.add(pane);
        // The pane is wrapped in a hotkey handler component, and that component, not the pane, is
        // the tab; the tab is titled with the primary graph's name.
        charts.hotkey.ChartHotkeyHandler holder = new charts.hotkey.ChartHotkeyHandler(pane);
        tabs.addTab(settings.getPrimaryGraphName(), holder);
        // Selecting the new tab makes getSelectedPane, and with it the trading menu items, act on
        // the chart just added.
        tabs.setSelectedComponent(holder);
        // Loading starts only after the tab exists.
        pane.load();
        return pane;
    }

    public ClientContext getContext() {
        return context;
    }

    public List<ChartPane> panes() {
        return panes;
    }

    public JToolBar getToolbar() {
        return toolbar;
    }

    /** Adds a button to the window's toolbar. */
    public void addTool(JButton button) {
        toolbar.add(button);
    }

    /** The chart shown. */
    public ChartPane getSelectedPane() {
        java.awt.Component holder = tabs.getSelectedComponent();
        // Null when the window has no tabs; otherwise the selected tab component is read as a
        // ChartComponent to reach its pane.
        return holder == null ? null : ((com.ib.chart.charting.gui.ChartComponent) holder).getChartPanel();
    }

    public void applyAppearance(ChartAppearance appearance) {
        for (ChartPane pane : panes) {
            pane.applyAppearance(appearance);
        }
    }

    /** Takes another chart's settings for the display options all charts share. */
    public void applySettings(TwsChartSettings other) {
        // Only crosshair, legend, log axis and order labels are copied; period, graphs and other
        // settings stay per chart.
        for (ChartPane pane : panes) {
            pane.settings().setShowCrosshair(other.isShowCrosshair());
            pane.settings().setShowLegend(other.isLegendShown());
            pane.settings().setLogPriceAxis(other.isLogPriceAxis());
            pane.settings().setEnableOrderLabel(other.isEnableOrderLabel());
            // The order-label flag is set both in the settings and on the order layer, so the
            // repaint shows it at once.
            pane.getOrderLayer().setShowLabels(other.isEnableOrderLabel());
            pane.repaint();
        }
    }

    public void applyShareKey(ShareKey key) {
        // Each pane repaints so it can draw with the new key.
        shareKey = key;
        for (ChartPane pane : panes) {
            pane.repaint();
        }
    }

    public ShareKey getShareKey() {
        return shareKey;
    }

    /**
     * Writes the charts' settings into the active workspace's chart window configuration, and the
     * settings all chart windows share into the workspace; the first chart window opened takes those back.
     */
    public void save() {
        Workspace workspace = context.getWorkspace();
        // Without an active workspace nothing is saved.
        if (workspace == null) {
            return;
        }
        WindowConfiguration configuration = workspace.getWindowsSettings().getConfiguration(NAME);
        // The saved contents are cleared first, so charts closed since the last save are not
        // written again.
        configuration.clearContents();
        for (ChartPane pane : panes) {
            if (!pane.isClosed()) {
                ChartWindowSetting setting = new ChartWindowSetting();
                setting.setChartSettings(pane.settings());
                ChartWindowContent content = new ChartWindowContent();
                content.setSetting(setting);
                configuration.addContent(content);
            }
        }
        // The configuration is marked visible, so the restore that reads it back opens the window.
        configuration.setVisible(true);
        // This is the shared config the constructor of the first chart window reads back.
        workspace.getWindowsSettings().setChartWindowConfig(context.getChartServices().getChartWindowConfig());
    }

    private void closeAll() {
        for (ChartPane pane : panes) {
            pane.close();
        }
        OPEN.remove(this);
    }

    /**
     * Created during field initialisation, before the tabs hold any chart; this is possible
     * because the component only looks up the selected pane when an item is used.
     */
    private final ChartTradingComponent tradingComponent = new ChartTradingComponent(this);

    @Override
    public ChartTradingComponent getTradingComponent() {
        return tradingComponent;
    }

    @Override
    public boolean isLiveDataEnabled() {
        // False when no tab is selected; otherwise it follows the selected pane's dynamic setting.
        ChartPane pane = getSelectedPane();
        return pane != null && pane.isLiveDataEnabled();
    }
}
