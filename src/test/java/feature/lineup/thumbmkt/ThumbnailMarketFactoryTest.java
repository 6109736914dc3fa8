/*
 * Checks that the factory builds a thumbnail-market tab backed by a shared content store, and that
 * a second tab under the same name reuses what the first one stored. The tab must show a compact
 * quote grid with its rows, a quote and loaded chart bars. After the first tab is destroyed and a
 * new one is created under the same name, the store must hold the same content object and the grid
 * must show the same rows. Tabs are created and destroyed on the event thread through SwingWait.
 * The field always points at the newest tab so the after-hook can destroy it.
 */
package feature.lineup.thumbmkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import jutils.ArString;
import trader.qx.QuoteGrid;
import trader.qx.QuoteRowList;
import veldaren.SwingWait;
import veldaren.wintab.grid.WintabGridContent;

public class ThumbnailMarketFactoryTest {

    /**
     * Collects the row symbols in grid order, so a whole row list can be compared with one
     * expected list.
     */
    private static List<String> symbols(QuoteRowList rows) {
        List<String> symbols = new ArrayList<String>();
        for (QuoteRowList.Row row : rows.getRows()) {
            symbols.add(row.getSymbol());
        }
        return symbols;
    }

    private ThumbnailMarketWrapper tab;

    @After
    public void end() throws Exception {
        // Destroys whichever tab the field points at when the test ends; in the test this is the
        // second tab, since the first was already destroyed.
        SwingWait.onEdt(() -> tab.destroy());
    }

    @Test
    public void createTabBuildsChartAndCompactWatchlistAndReusesStoredContent() throws Exception {
        WintabGridContent store = new WintabGridContent();
        ThumbnailMarketFactory factory = new ThumbnailMarketFactory();
        // An array slot lets the event-thread lambdas hand the created tab back to the test
        // thread.
        ThumbnailMarketWrapper[] tabs = new ThumbnailMarketWrapper[2];
        SwingWait.onEdt(() -> tabs[0] = (ThumbnailMarketWrapper) factory.createTab(ArString.parse("DLN_TML1"), "WorldMarketsLeft", store));
        tab = tabs[0];
        QuoteGrid grid = tab.getPanel().getGrid();
        assertTrue(grid.isCompact());
        assertEquals("the list is expanded by the stand-in", List.of("ES", "AAPL"), symbols(grid.getRows()));
        // waitFor gives a non-null result once the condition holds; row 0, column 1 turning
        // non-empty means a quote arrived.
        assertNotNull("quotes from the market data stand-in", SwingWait.waitFor(() -> !"".equals(grid.getValueAt(0, 1))));
        assertNotNull("bars from the history stand-in", SwingWait.waitFor(() -> tab.getPanel().getThumbChart().getPane().isDataLoaded()));

        // The stored content is looked up by a key built from the factory's type name and the tab
        // name, and is read before the destroy so it can be compared afterwards.
        Object content = store.getContent(WintabGridContent.buildKey(ThumbnailMarketFactory.TYPE_NAME, "WorldMarketsLeft"));
        SwingWait.onEdt(() -> tab.destroy());
        SwingWait.onEdt(() -> tabs[1] = (ThumbnailMarketWrapper) factory.createTab(ArString.parse("DLN_TML2"), "WorldMarketsLeft", store));
        tab = tabs[1];
        // Same object, not just equal content: creating the second tab must not replace what the
        // store holds under that key.
        assertSame(content, store.getContent(WintabGridContent.buildKey(ThumbnailMarketFactory.TYPE_NAME, "WorldMarketsLeft")));
        assertEquals("the stored rows come back", List.of("ES", "AAPL"), symbols(tab.getPanel().getGrid().getRows()));
    }
}
