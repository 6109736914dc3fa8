/*
 * Checks how a bar item merges later bar updates into its prices, volume and volume-weighted
 * average. It also checks that reset restores the prices from before a replacement and that a
 * derived reference bar sets the high and its limit. It covers why only history-origin bars start
 * from their own volume, and then checks leg point bars and a sorted set of long times.
 */
package solleza.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import belvalio.chart.BarReplacementData;

import org.junit.Test;

public class HighLowDataItemTest {

    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60000L;

    /**
     * Builds a history-origin bar whose volume of 1000 and weighted average of 10.5 are read back
     * by the first asserts.
     */
    private static HighLowDataItem historyBar() {
        return new HighLowDataItem(false, 10, 11, 12, 9, 1000, 20, 10.5, 10500, new Date(0), new Date(30000),
            new Date(MIN), false, MIN, 0L, HighLowDataItem.ORIGIN_HMDS);
    }

    @Test
    public void barsMergeUpdatesAndShowOverlays() {
        HighLowDataItem bar = historyBar();
        assertEquals(1000, bar.getVolume(), 0);
        assertEquals(10.5, bar.getWap(), 0);
        HighLowDataItem fiveSec = new HighLowDataItem(false, 11, 13, 13.5, 10.8, 500, 5, 13, 6500, new Date(30000),
            new Date(35000), new Date(35000), false, 5000L, 5000L, HighLowDataItem.ORIGIN_5SEC);
        // Merging a 5-second bar of volume 500 at average 13 sets the close to 13. The high
        // becomes 13.5 because it beats 12, and the low stays 9 because 9 is below 10.8. Volume
        // grows to 1500 and the average becomes (10.5*1000 + 13*500) / 1500 = 11.33.
        bar.applyBarUpdate(fiveSec, 500, 5, 13, 6500, 13, 5000L, false, 2, false);
        assertEquals(13, bar.getClosePrice(), 0);
        assertEquals(13.5, bar.getHighPrice(), 0);
        assertEquals(9, bar.getLowPrice(), 0);
        assertEquals(1500, bar.getVolume(), 0);
        assertEquals((10.5 * 1000 + 13 * 500) / 1500, bar.getWap(), 1e-9);
        // Two bars built from the same values hash alike.
        assertEquals(historyBar().hashCode(), historyBar().hashCode());

        // a 5-second bar still open, updated again: the average stays between its prices
        HighLowDataItem open = historyBar();
        HighLowDataItem partial = new HighLowDataItem(false, 11, 13, 13, 11, 500, 5, 13, 6500, new Date(30000),
            new Date(30000), new Date(35000), false, 5000L, 5000L, HighLowDataItem.ORIGIN_5SEC);
        // The same partial update is applied twice. The average must still land strictly between
        // the bar's 10.5 and the update's 13.
        open.applyBarUpdate(partial, 500, 5, 13, 6500, 13, 5000L, false, 2, false);
        open.applyBarUpdate(partial, 500, 5, 13, 6500, 13, 5000L, false, 2, false);
        assertTrue(open.getWap() > 10.5 && open.getWap() < 13);

        // The replacement raises the high to 22, and reset brings back the 13.5 the bar had before
        // it.
        bar.applyReplacement(new BarReplacementData(20, 21, 22, 19, 5, 20.5));
        assertEquals(22, bar.getHighPrice(), 0);
        bar.reset();
        assertEquals(13.5, bar.getHighPrice(), 0);

        HighLowDataItem reference = new HighLowDataItem(false, 10, 10, 10, 10, new Date(0), new Date(0),
            new Date(0), false, MIN, 0L, HighLowDataItem.ORIGIN_HMDS);
        // With a reference bar at 10 and a value of 10, the derived item sets the high to 11 and
        // marks the high limit as reached.
        bar.updateDerivedItem(reference, 10);
        assertTrue(bar.hasDerivedItem());
        assertEquals(11, bar.getHighPrice(), 1e-9);
        assertTrue(bar.isHighLimitReached());
    }

    @Test
    public void onlyHistoryBarsStartFromTheirOwnVolumeAndWap() {
        // Has the same values as the history bar but is of market origin.
        HighLowDataItem market = new HighLowDataItem(false, 10, 11, 12, 9, 1000, 20, 10.5, 10500, new Date(0),
            new Date(30000), new Date(MIN), false, MIN, 0L, HighLowDataItem.ORIGIN_MKT);
        HighLowDataItem update = new HighLowDataItem(false, 11, 11, 11, 11, 100, 1, 11, 1100, new Date(40000),
            new Date(45000), new Date(45000), false, 5000L, 5000L, HighLowDataItem.ORIGIN_5SEC);
        // After the update the market bar's volume is only the update's 100, while the history bar
        // adds it to its own 1000 for 1100.
        market.applyBarUpdate(update, 100, 1, 11, 1100, 11, 5000L, false, 1, false);
        assertEquals(100, market.getVolume(), 0);
        HighLowDataItem history = historyBar();
        history.applyBarUpdate(update, 100, 1, 11, 1100, 11, 5000L, false, 1, false);
        assertEquals(1100, history.getVolume(), 0);
    }

    @Test
    public void legPointsAndSortedTimes() {
        // An empty leg point bar has no prices, and two leg bars built from the same values are
        // equal.
        assertFalse(LegDataPointBar.createEmpty(5L).hasPrices());
        assertEquals(new LegDataPointBar(1, 2, 3, 4, 1, true, false), new LegDataPointBar(1, 2, 3, 4, 1, true, false));
        SortedLongSet times = new SortedLongSet();
        for (long t : new long[] {10, 20, 30, 40}) {
            times.insert(t);
        }
        // With the times 10, 20, 30 and 40, the value 25 floors to 20 and ceils to 30, and 5 has
        // no floor. The two removals return 2 and 1, and 30 is left as the first time.
        assertEquals(Long.valueOf(20), times.floor(25));
        assertEquals(Long.valueOf(30), times.ceiling(25));
        assertNull(times.floor(5));
        assertEquals(2, times.removeBelow(20));
        assertEquals(1, times.removeAbove(30));
        assertEquals(Long.valueOf(30), times.first());
    }
}
