package chart.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.quote.QuoteZone;
import com.ib.chart.gui.ChartAppearance;
import com.ib.chart.gui.ChartPane;

import feature.configure.data_holders.layout.LayoutEditorPanel;
import feature.messages.MessageCatalog;

import jclient.ClientContext;

import org.junit.Test;

import trader.configuration.data.AbstractConfiguration;

public class ZoneSettingsTabsTest {

    @Test
    public void zoneTabsApplyColumnChanges() {
        ChartWindowConfig config = new ChartWindowConfig();
        ZoneSettingsTabs tabs = new ZoneSettingsTabs(config);
        assertEquals(2, tabs.getTabCount());
        LayoutEditorPanel quote = (LayoutEditorPanel) tabs.getComponentAt(0);
        quote.getBox(2).setSelected(false);
        int shown = MessageCatalog.PENDING_CHANGES.getShownCount();
        tabs.applyChanges();
        assertFalse(QuoteZone.QUOTE.layout(config).columns().contains(2));
        assertEquals(shown + 1, MessageCatalog.PENDING_CHANGES.getShownCount());
    }

    @Test
    public void settingsButtonAndBroadcastToOtherChartWindows() throws Exception {
        ClientContext context = ClientContext.getInstance();
        new OpenSettingsAction().actionPerformed(null);
        assertEquals("Time-Sales/Settings", AbstractConfiguration.current().navigator().getLastOpened());

        ChartPane[] panes = new ChartPane[1];
        SwingUtilities.invokeAndWait(() -> panes[0] = ChartWindow.openChart(context, "IBM"));
        ChartWindow window = ChartWindow.openWindows().get(0);
        ChartWindowConfig config = context.getChartServices().getChartWindowConfig();
        config.colorSettings().background().setPrimary(Color.BLACK);
        config.applyColors();
        assertEquals(Color.BLACK, ChartAppearance.of(config).getBackground());

        TwsChartSettings shared = ChartSettingsFactoryHolder.settingsWithCrosshair();
        config.applySettings(shared);
        assertTrue(panes[0].settings().isShowCrosshair());

        Set<ChartWindow> found = new HashSet<ChartWindow>();
        ChartWindow.forEach(new FilteredWindowCollector(new SharedSettingsFilter(null,
            panes[0].settings().getSharedTrendlineKey()), found));
        assertTrue(found.contains(window));
        found.clear();
        ChartWindow.forEach(new FilteredWindowCollector(new SharedSettingsFilter(panes[0],
            panes[0].settings().getSharedTrendlineKey()), found));
        assertFalse(found.contains(window));
        ChartWindow.forEach(new OtherWindowShareApplier(null, panes[0].settings().getSharedTrendlineKey()));
        assertSame(panes[0].settings().getSharedTrendlineKey().getName(), window.getShareKey().getName());
        SwingUtilities.invokeAndWait(window::dispose);
    }

    static class ChartSettingsFactoryHolder {
        static TwsChartSettings settingsWithCrosshair() {
            TwsChartSettings settings = new TwsChartSettings();
            settings.setShowCrosshair(true);
            return settings;
        }
    }
}
