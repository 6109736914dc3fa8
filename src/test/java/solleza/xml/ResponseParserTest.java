package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import solleza.ResultListener;
import solleza.settings.PriceSources;

public class ResponseParserTest {

    /**
     * The test reads the list right after the call, so the server is expected to deliver its
     * messages during the request, in order.
     */
    private static List<String> answer(String barSize, String source, long from, long to) {
        List<String> xml = new ArrayList<String>();
        standin.HistoryServer.getInstance().request("q1", "IBM", barSize, source, from, to, xml::add);
        return xml;
    }

    @Test
    public void parsesEveryResultSetKind() throws Exception {
        ResponseParser parser = new ResponseParser();
        long now = System.currentTimeMillis();
        List<String> bars = answer("1 min", "Last", now - 3 * 86400000L, now);
        ResultSetBar first = (ResultSetBar) parser.parse2(bars.get(0));
        ResultSetBar last = (ResultSetBar) parser.parse2(bars.get(bars.size() - 1));
        assertEquals("q1", first.getQuery());
        assertTrue(last.isLast());
        assertTrue(first.getEvents().get(0) instanceof Bar);
        Bar bar = (Bar) first.getEvents().get(0);
        assertTrue(bar.getHigh() >= bar.getLow());
        assertEquals(60000L, bar.getEndMillis() - bar.getStartMillis());

        ResultSetTick ticks = (ResultSetTick) parser.parse2(answer("tick", "BidAsk", now - 60000, now).get(0));
        Tick tick = (Tick) ticks.getEvents().get(0);
        assertTrue(tick.getPriceFor(PriceSources.ASK) > tick.getPriceFor(PriceSources.BID));
        assertTrue(parser.parse2(answer("1 min", "Histogram", now - 3600000, now).get(0)) instanceof ResultSetHistogram);
        assertTrue(parser.parse2(answer("1 min", "HeadTimeStamp", now, now).get(0)) instanceof ResultSetHeadTimeStamp);
        // An unknown bar size makes the server answer with a query error.
        assertTrue(parser.parse2(answer("1 fortnight", "Last", now, now).get(0)) instanceof QueryError);
        List<String> live = new ArrayList<String>();
        // The subscription is cancelled at once, and only its first message, which carries the
        // ticker ID, is parsed.
        standin.HistoryServer.getInstance().subscribe("q2", "IBM", "bars", live::add).cancel(false);
        assertTrue(parser.parse2(live.get(0)) instanceof ResultSetTickerId);
    }

    @Test
    public void dispatcherHandsResultsWholeOrInChunks() {
        long now = System.currentTimeMillis();
        List<ResultSet> received = new ArrayList<ResultSet>();
        ResultListener sink = (target, set) -> received.add(set);
        QueryProcessor processor = new QueryProcessor();
        String xml = answer("1 hour", "Last", now - 3 * 86400000L, now).get(0);
        // With chunking on and 2 passed, the result arrives as two sets, and only the second is
        // flagged as last.
        processor.process(xml, null, sink, true, 2);
        assertEquals(2, received.size());
        assertFalse(received.get(0).isLast());
        assertTrue(received.get(1).isLast());
        // The event total is kept to compare with the unchunked delivery below.
        int events = received.get(0).getEvents().size() + received.get(1).getEvents().size();
        received.clear();
        QueryTarget target = new QueryTarget(null, null, "1 hour", "Last");
        // While the target is cancelled, process delivers nothing. After resume, the same XML
        // comes through again as one set.
        processor.cancel(target);
        processor.process(xml, target, sink, false, 0);
        assertTrue(received.isEmpty());
        processor.resume(target);
        processor.process(xml, target, sink, false, 0);
        assertEquals(events, received.get(0).getEvents().size());

        // With limit 1, a second distinct key is refused while "a" is tracked, and calling track
        // for "a" with true succeeds and leaves the set idle.
        TrackedSet<String> tracked = new TrackedSet<String>(1);
        assertTrue(tracked.track("a", false));
        assertFalse(tracked.track("b", false));
        assertTrue(tracked.track("a", true));
        assertTrue(tracked.isIdle());
        assertTrue(TimePeriod2.isTickPeriod("5T"));
    }
}
