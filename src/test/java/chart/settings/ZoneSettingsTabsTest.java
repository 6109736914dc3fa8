/*
 * Tests the chart settings UI. One test applies a zone tab's column change. Another opens the
 * settings page through the action and pushes colors, settings and share keys to open chart
 * windows. A third runs the full path: the page opens from the toolbar, its OK changes two
 * windows, and the changes come back after a restart from the same settings folder. After each
 * test, end() closes the program through ChartTestStart.
 */
package chart.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorSettings;
import belvalio.chart.share.TrendlineShareMode;

import com.ib.chart.ChartTestStart;
import com.ib.chart.ChartWindow;
import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.quote.QuoteZone;
import com.ib.chart.gui.ChartAppearance;
import com.ib.chart.gui.ChartPane;

import feature.configure.data_holders.layout.LayoutEditorPanel;
import feature.messages.MessageCatalog;

import jclient.ClientContext;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jtoolbar.ToolbarItem;

import trader.action.ToolAction;

import veldaren.SwingWait;

import trader.configuration.data.AbstractConfiguration;

public class ZoneSettingsTabsTest {

    @Test
    public void zoneTabsApplyColumnChanges() {
        ChartWindowConfig config = new ChartWindowConfig();
        ZoneSettingsTabs tabs = new ZoneSettingsTabs(config);
        // The first of the two tabs edits the quote zone's columns.
        assertEquals(2, tabs.getTabCount());
        LayoutEditorPanel quote = (LayoutEditorPanel) tabs.getComponentAt(0);
        quote.getBox(2).setSelected(false);
        // The count is read first so that the assert checks exactly one more showing of the
        // pending-changes message.
        int shown = MessageCatalog.PENDING_CHANGES.getShownCount();
        tabs.applyChanges();
        assertFalse(QuoteZone.QUOTE.layout(config).columns().contains(2));
        assertEquals(shown + 1, MessageCatalog.PENDING_CHANGES.getShownCount());
    }

    @Test
    public void settingsButtonAndBroadcastToOtherChartWindows() throws Exception {
        ClientContext context = ClientContext.getInstance();
        // The assert checks which page the configuration navigator opened last.
        new OpenSettingsAction().actionPerformed(null);
        assertEquals("Time-Sales/Settings", AbstractConfiguration.current().navigator().getLastOpened());

        // A one-element array lets the lambda on the event thread hand the pane back to this
        // thread.
        ChartPane[] panes = new ChartPane[1];
        SwingUtilities.invokeAndWait(() -> panes[0] = ChartWindow.openChart(context, "IBM"));
        ChartWindow window = ChartWindow.openWindows().get(0);
        ChartWindowConfig config = context.getChartServices().getChartWindowConfig();
        // Setting the primary background only takes effect through applyColors, after which the
        // appearance built from the config reports black.
        config.colorSettings().background().setPrimary(Color.BLACK);
        config.applyColors();
        assertEquals(Color.BLACK, ChartAppearance.of(config).getBackground());

        // Applying settings that have only the crosshair flag set turns the crosshair on in the
        // already open pane.
        TwsChartSettings shared = ChartSettingsFactoryHolder.settingsWithCrosshair();
        config.applySettings(shared);
        assertTrue(panes[0].settings().isShowCrosshair());

        // With a null pane the filter collects the window. With panes[0] as its first argument the
        // same window is left out.
        Set<ChartWindow> found = new HashSet<ChartWindow>();
        ChartWindow.forEach(new FilteredWindowCollector(new SharedSettingsFilter(null,
            panes[0].settings().getSharedTrendlineKey()), found));
        assertTrue(found.contains(window));
        found.clear();
        ChartWindow.forEach(new FilteredWindowCollector(new SharedSettingsFilter(panes[0],
            panes[0].settings().getSharedTrendlineKey()), found));
        assertFalse(found.contains(window));
        // The assertSame shows that the window's share key name is the very same String instance
        // as the pane's key name.
        ChartWindow.forEach(new OtherWindowShareApplier(null, panes[0].settings().getSharedTrendlineKey()));
        assertSame(panes[0].settings().getSharedTrendlineKey().getName(), window.getShareKey().getName());
        SwingUtilities.invokeAndWait(window::dispose);
    }

    /**
     * Builds blank settings whose only change is the crosshair flag.
     */
    static class ChartSettingsFactoryHolder {
        static TwsChartSettings settingsWithCrosshair() {
            TwsChartSettings settings = new TwsChartSettings();
            settings.setShowCrosshair(true);
            return settings;
        }
    }

    /**
     * JUnit gives each test a new temporary folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        // Closes the main frame and disposes the windows after every test, so no chart window
        // carries over.
        ChartTestStart.end();
    }

    /** The showing settings page's dialog. */
    private static JDialog settingsPage() throws Exception {
        // Scans all windows for a showing JDialog whose title ends in "Time-Sales/Settings",
        // giving null while none is showing; the result comes through SwingWait.waitFor.
        return SwingWait.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().endsWith("Time-Sales/Settings")) {
                    return (JDialog) w;
                }
            }
            return null;
        });
    }

    /** The toolbar button of the chart action, or null. */
    private static JButton toolButton(ChartWindow window, ChartAction action) {
        // Assumes every child of the toolbar is a ToolbarItem whose primary button is a JButton
        // with a ToolAction, and matches on the action's label.
        for (java.awt.Component c : window.getToolbar().getComponents()) {
            JButton button = (JButton) ((ToolbarItem) c).primaryButton();
            if (action.getLabel().equals(((ToolAction) button.getAction()).getLabel())) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void settingsPageOpensFromTheToolbarAndItsOkChangesTheChartsAndComesBackAtTheNextStart()
        throws Exception {
        // The same folder is passed to both starts, so the second start reads what the first
        // saved.
        String dir = folder.newFolder().getPath();
        ClientContext context = ChartTestStart.start(dir);
        ChartPane[] panes = new ChartPane[2];
        // Opens two IBM chart windows: one through openChart and one built by hand with factory
        // settings. An EMA study with period 10 is added to the first pane so the restart can be
        // checked against it.
        SwingWait.onEdt(() -> {
            panes[0] = ChartWindow.openChart(context, "IBM");
            ChartWindow other = new ChartWindow(context);
            panes[1] = other.addChart(belvalio.chart.ChartSettingsFactory.create(
                context.getChartServices().getChartWindowConfig(), ChartWindow.instrumentFor(context, "IBM")));
            other.setVisible(true);
            TwsIndicatorSettings ema = new TwsIndicatorSettings(solleza.indicator.ArIndicatorDescriptor.EMA);
            ema.setParam("period", "10");
            panes[0].addStudy(ema, "EMA(10)");
        });
        ChartWindow window = (ChartWindow) panes[0].settings().getWindow();
        SwingWait.onEdt(() -> toolButton(window, ChartActions.SETTINGS).doClick());
        JDialog page = settingsPage();
        SwingWait.onEdt(() -> {
            // Chooses symbol sharing, turns on the crosshair, hides order labels and switches the
            // zoom-in action off before pressing OK.
            SwingWait.click(page, TrendlineShareMode.SYMBOL.name());
            SwingWait.click(page, "Show crosshair");
            SwingWait.click(page, "Hide order labels");
            SwingWait.click(page, ChartActions.ZOOM_IN.toString());
            SwingWait.click(page, "OK");
        });
        // Pressing OK disposes the dialog.
        assertFalse(page.isDisplayable());
        ChartWindowConfig config = context.getChartServices().getChartWindowConfig();
        assertEquals(TrendlineShareMode.SYMBOL, config.getTrendlineShareMode());
        // The changes reach both windows: the crosshair in the second pane, hidden labels in the
        // first, a common share key, and no zoom-in button.
        assertTrue(panes[1].settings().isShowCrosshair());
        assertFalse(panes[0].getOrderLayer().isShowLabels());
        assertEquals(panes[0].settings().getSharedTrendlineKey(),
            ((ChartWindow) panes[1].settings().getWindow()).getShareKey());
        assertNull(toolButton(window, ChartActions.ZOOM_IN));
        SwingWait.onEdt(() -> ((ChartWindow) panes[1].settings().getWindow()).dispose());

        // The config is replaced with a blank one between the two starts, so anything the restored
        // window shows must have come from the saved folder.
        ChartTestStart.end();
        context.getChartServices().setChartWindowConfig(new ChartWindowConfig());
        ChartTestStart.start(dir);
        ChartWindow restored = SwingWait.waitFor(() -> ChartWindow.openWindows().isEmpty() ? null
            : ChartWindow.openWindows().get(0));
        assertNull(toolButton(restored, ChartActions.ZOOM_IN));
        assertNotNull(toolButton(restored, ChartActions.SETTINGS));
        assertEquals(TrendlineShareMode.SYMBOL, context.getChartServices().getChartWindowConfig().getTrendlineShareMode());
        TwsGraphSettings study = null;
        // The loop keeps the last study graph it meets; the assert then checks that the EMA period
        // survived the restart.
        for (TwsGraphSettings graph : restored.getSelectedPane().settings().getGraphs().values()) {
            study = graph.isStudy() ? graph : study;
        }
        assertEquals("10", study.getIndicatorSettings().getParam("period"));
        // The share mode lives in the context's config, so it is set back to DISTINCT for later
        // tests.
        context.getChartServices().getChartWindowConfig().setTrendlineShareMode(TrendlineShareMode.DISTINCT);
    }
}
