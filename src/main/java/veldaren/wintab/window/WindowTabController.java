package veldaren.wintab.window;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;
import belvalio.chart.ChartSettings;

import feature.welcome.WelcomeController;

import trader.common.WindowFactory;
import trader.common.factory.WindowRestoreHandler;
import trader.tab.Tab;
import trader.tab.TabFrame;
import trader.tab.TabWindows;

import veldaren.wintab.ChartView;
import veldaren.wintab.ContentPanel;
import veldaren.wintab.ContentTab;
import veldaren.wintab.SparseRowManager;

/**
 * Controls a tab window, named like its window configuration: restores it from the saved configuration (a chart
 * tab for each saved chart settings) and shows it once the start is over.
 */
public class WindowTabController {

    static boolean skipChecks;

    private final String name;
    private final Map<Tab, ContentPanel> panels = new HashMap<>();
    private TabFrame frame;

    public WindowTabController(String name) {
        this.name = name;
        // Every controller adds its name to TabWindows.NAMES as soon as it is made.
        TabWindows.NAMES.add(name);
    }

    public String getName() {
        return name;
    }

    public TabFrame getFrame() {
        return frame;
    }

    public WindowRestoreHandler getRestoreHandler() {
        return new WindowRestorer(this);
    }

    /** Only one window at a time: a new one once the old one is closed. */
    boolean canRestore() {
        // True before the first restore and after the frame is closed.
        return frame == null || frame.isClosed();
    }

    static void restore(WindowTabController controller, WindowFactory factory, WindowConfiguration settings) {
        controller.restore(settings);
    }

    static String nameOf(WindowTabController controller) {
        return controller.name;
    }

    private void restore(WindowConfiguration settings) {
        // Each restore makes a new frame, replacing the previous one.
        frame = new TabFrame(name);
        // The map belongs to the old frame's tabs, so it is emptied along with it.
        panels.clear();
        // Bounds are set before any tab is opened.
        frame.setBounds(settings.getBounds());
        for (int i = 0; i < settings.getContentCount(); i++) {
            AbstractContent content = settings.getContent(i);
            // Only chart settings open a tab; other saved contents are passed over.
            if (content instanceof ChartSettings) {
                // Restored tabs have no caller waiting, hence the null callback.
                openChart((ChartSettings) content, null);
            }
        }
        // Added after the tabs are opened, so the frame is shown with its restored tabs.
        WelcomeController.getInstance().addVisibilityListener(new VisibleListener(this, frame));
    }

    /** Opens a chart tab for the settings, or refreshes the tab that shows them already. */
    public void openChart(ChartSettings settings, TabReadyCallback callback) {
        // Needs a frame, so restore must have run first.
        Tab found = frame.findTab(new ChartFilter(this, settings));
        if (found != null) {
            // An open tab is refreshed later on the event thread rather than opened twice.
            SwingUtilities.invokeLater(new RefreshTask(this, panels.get(found), settings, callback));
            return;
        }
        SparseRowManager holder = new SparseRowManager(new ChartView());
        ContentTab tab = new ContentTab(settings.getSymbol(), holder);
        ContentPanel panel = new ContentPanel(holder);
        // Registered before the tab is opened, so later lookups of the tab find its panel.
        panels.put(tab, panel);
        // Marks the tab ready first, then tells the caller, whose callback may be null.
        TabReadyCallback tabReady = ready -> {
            tab.setReady(ready);
            if (callback != null) {
                callback.setReady(ready);
            }
        };
        frame.openTab(tab, panel, new ShowCallback(this, tabReady, tab, holder, settings));
    }
}
