/*
 * Checks that a shared marker map keeps one marker list per symbol and bar size, copies a list to
 * another key, gathers a symbol's lists into one key when compacting, and empties its lists on
 * clear.
 */
package belvalio.chart.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belvalio.chart.SharedMarkerMap;
import belvalio.chart.TwsAxisMarker;

import org.junit.Test;

public class SharedBaseGraphMapTest {

    @Test
    public void listsByKeyCopyCompactAndClear() {
        SharedMarkerMap map = new SharedMarkerMap();
        assertFalse(map.hasList("IBM"));
        map.getListFor("IBM", null).add(new TwsAxisMarker(1));
        assertTrue(map.hasList("IBM"));
        // A bar size under the same symbol gets its own list, so the 60000 list holds only marker
        // 2.
        map.getListFor("IBM", 60000L).add(new TwsAxisMarker(2));
        assertTrue(map.hasList("IBM"));
        assertEquals(1, map.getListFor("IBM", 60000L).size());

        map.copyList(SharedBaseGraphMap.keyOf("IBM", 60000L), SharedBaseGraphMap.keyOf("MSFT", null));
        assertEquals(1, map.getListFor("MSFT", null).size());

        // Compacting with true leaves both IBM markers under the 60000 key, and with false under
        // the null key.
        map.compactEntries(true);
        assertEquals(2, map.getListFor("IBM", 60000L).size());
        map.compactEntries(false);
        assertEquals(2, map.getListFor("IBM", null).size());

        map.clearAllLists();
        assertTrue(map.isEmpty() || map.getListFor("IBM", null).isEmpty());
        // A key built from IBM and 5 equals the one parsed from their underscore-joined text.
        assertEquals(SharedBaseGraphMap.keyOf("IBM", 5L), SharedGraphKey.parse("IBM_5"));
    }
}
