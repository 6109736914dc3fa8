/*
 * Tests live chart updates. FiveSecBarUpdater caches five-second bars until a flush, then merges
 * them into one-minute bars and a volume series, notifying the client as bars change. The file
 * also covers ratio and sum series computed point by point from two inputs, and registering an
 * updater with a router and removing it through the returned Disposable. A last test checks that a
 * chart pane's study grows by one item when a new bar is reported. The Client stub serves as
 * client, update listener and host at once, counting bar and time notifications.
 */
package solleza.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import jclient.Instrument;

import jfix.ItemType;

import belvalio.chart.TwsGraphSettings;

import org.junit.Test;

import obtator.trader.common.Disposable;

import solleza.ChartClient;
import solleza.ChartHost;
import solleza.ChartUpdateListener;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.settings.PriceSources;
import solleza.settings.SettingsRegistry;

public class FiveSecBarUpdaterTest {

    static class Client implements ChartClient, ChartUpdateListener, ChartHost {
        /**
         * Counts barUpdated calls, checked against the live updates the updater passes on.
         */
        int bars;
        int times;

        @Override
        public ChartUpdateListener getUpdateListener() {
            return this;
        }

        @Override
        public boolean isDataLoaded() {
            return true;
        }

        @Override
        public void fireTimeChanged() {
            times++;
        }

        @Override
        public void fireLiveDataChanged(boolean live) {
        }

        @Override
        public ChartHost getChartSettings() {
            return this;
        }

        @Override
        public void barUpdated(SparseTableModel update) {
            bars++;
        }

        @Override
        public boolean isLiveDataEnabled() {
            return true;
        }
    }

    /**
     * Builds a five-second bar at a single price with volume 100, running from start to 5000 ms
     * later.
     */
    private static HighLowDataItem fiveSec(long start, double price) {
        return new HighLowDataItem(false, price, price, price, price, 100, 1, price, price * 100, new Date(start),
            new Date(start + 5000), new Date(start + 5000), false, 5000L, 5000L, HighLowDataItem.ORIGIN_5SEC);
    }

    @Test
    public void liveBarsWaitForHistoryThenExtendTheSeries() {
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        TwsGraphSettings graph = new TwsGraphSettings(ibm, PriceSources.LAST, SettingsRegistry.ONE_MINUTE);
        HighLowDataSeries series = new HighLowDataSeries(SettingsRegistry.ONE_MINUTE, graph);
        ChartSeries volume = new ChartSeries("Volume");
        Client client = new Client();
        FiveSecBarUpdater updater = new FiveSecBarUpdater(client, ibm, series, volume, 1);
        // Both items fall in the minute from 120000 to 180000 ms. Before a flush they are only
        // cached, so the series stays empty, yet the last live time already moves to 130000.
        updater.onLiveItem(fiveSec(120000, 10));
        updater.onLiveItem(fiveSec(125000, 11));
        assertEquals(0, series.getItemCount());
        assertEquals(125000 + 5000, updater.getLastLiveTime());

        // The flush merges the two cached items into one bar, taking close 11 from the later item
        // and volume 100 + 100 = 200.
        updater.flushCachedItems();
        assertEquals(1, series.getItemCount());
        assertEquals(11, series.getItem(0).getClosePrice(), 0);
        assertEquals(200, series.getItem(0).getVolume(), 0);
        // An item at 180000 starts the next minute, so the series grows to two bars, and its 100
        // volume appears at that time.
        updater.onLiveItem(fiveSec(180000, 12));
        assertEquals(2, series.getItemCount());
        assertEquals(3, client.bars);
        assertEquals(100, volume.getValueAt(180000).getValue(), 0);
    }

    @Test
    public void ratioAndSumSeriesAndRouterRegistration() {
        ChartSeries a = new ChartSeries("A");
        ChartSeries b = new ChartSeries("B");
        a.addValue(false, new Date(1), 10);
        b.addValue(false, new Date(1), 4);
        ChartSeries ratio = new ChartSeries("A/B");
        // At time 1 the ratio is 10 / 4 = 2.5 and the sum is 10 + 4 = 14.
        new RatioUpdater(new ChartSeries[] {a, b}, ratio).update();
        assertEquals(2.5, ratio.getValueAt(1).getValue(), 0);
        ChartSeries sum = new ChartSeries("A+B");
        new SumUpdater(new ChartSeries[] {a, b}, sum).update();
        assertEquals(14, sum.getValueAt(1).getValue(), 0);

        UpdateManager manager = new UpdateManager();
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        RouterRegistry registry = manager.getRegistry(ibm);
        FiveSecBarUpdater listener = new FiveSecBarUpdater(new Client(), ibm, new HighLowDataSeries(
            SettingsRegistry.ONE_MINUTE, new TwsGraphSettings(ibm, PriceSources.LAST, SettingsRegistry.ONE_MINUTE)),
            null, 1);
        // Destroying the returned Disposable must remove the listener from both the router and the
        // registry's own list.
        Disposable registration = registry.register(listener);
        // The router is found by the listener's contract, interval and live flag.
        Router router = registry.findRouter(listener.getContract(), listener.getInterval(), listener.isLive());
        assertTrue(router.getListeners().contains(listener));
        registration.destroy();
        assertTrue(router.getListeners().isEmpty());
        assertTrue(RouterRegistry.getListeners(registry).isEmpty());
    }

    @Test
    public void studiesFollowTheLiveBarsTheirUpdaterPassesOn() throws Exception {
        veldaren.SwingWait.onEdt(FiveSecBarUpdaterTest::studyFollowsLiveBars);
    }

    private static void studyFollowsLiveBars() {
        belvalio.chart.TwsChartSettings settings = belvalio.chart.ChartSettingsFactory.create(
            new chart.settings.ChartWindowConfig(), new jclient.Instrument("IBM", jfix.ItemType.STOCK, "SMART", "USD"));
        com.ib.chart.gui.ChartPane pane = new com.ib.chart.gui.ChartPane(settings);
        // Bars are spaced by the pane's own interval, so each lands in the next slot.
        long minute = pane.getSeries().getSetting().getInterval();
        for (int i = 0; i < 3; i++) {
            pane.getSeries().addBar(i * minute, 11, 9, 10, 10 + i, new java.util.Date(i * minute),
                new java.util.Date(i * minute), new java.util.Date((i + 1) * minute), false, 1, true, false);
        }
        belvalio.chart.TwsIndicatorSettings ema = new belvalio.chart.TwsIndicatorSettings(
            solleza.indicator.ArIndicatorDescriptor.EMA);
        ema.setParam("period", "2");
        // The study is computed over the three bars already present, so it starts with three
        // items.
        pane.addStudy(ema, "EMA(2)");
        assertEquals(3, pane.getStudies().get(0).getItemCount());
        int index = pane.getSeries().addBar(3 * minute, 14, 12, 13, 13, new java.util.Date(3 * minute),
            new java.util.Date(3 * minute), new java.util.Date(4 * minute), false, 1, true, false);
        // Reporting the new bar's time span and index lets the pane extend its study to four
        // items.
        pane.barUpdated(new SparseTableModel(new java.util.Date(3 * minute), new java.util.Date(4 * minute), 0, index));
        assertEquals(4, pane.getStudies().get(0).getItemCount());
    }
}
