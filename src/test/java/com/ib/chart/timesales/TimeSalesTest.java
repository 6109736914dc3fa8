/*
 * Checks time and sales in two ways. The first test builds tick queries from chart settings for a
 * stock and a currency, then feeds ResultSets parsed from the history server through
 * TimeSalesTickHandler into TimeSalesData. It checks the row order, the trade size text and the
 * running average. The second test opens a real window, waits for history and live rows, and
 * checks the rows and the quote line, and that no SEVERE record reached the jclient logger.
 */
package com.ib.chart.timesales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;

import chart.settings.ChartWindowConfig;

import jclient.Instrument;
import jclient.record.RequestTypes;

import jfix.ItemType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ib.chart.ChartTestStart;
import com.ib.chart.ChartWindow;

import jclient.ClientContext;

import veldaren.SwingWait;

import solleza.ResultListener;
import solleza.settings.SettingsRegistry;
import solleza.xml.Query;
import solleza.xml.QueryList;
import solleza.xml.ResponseParser;
import solleza.xml.ResultSet;

public class TimeSalesTest {

    /**
     * Builds the query list that a tick chart of the instrument would send. The settings are
     * switched to the TICKS step, the listener ignores results and only names the instrument, and
     * the range spans 0 to 60000 as a live request.
     */
    private static QueryList queriesFor(Instrument instrument) {
        TwsChartSettings settings = ChartSettingsFactory.create(new ChartWindowConfig(), instrument);
        settings.getPrimaryGraph().setStep(SettingsRegistry.TICKS);
        ResultListener listener = new ResultListener() {
            @Override
            public void onResult(solleza.xml.QueryTarget target, ResultSet result) {
            }

            @Override
            public Instrument getContract() {
                return instrument;
            }
        };
        return ChartQueryBuilder.INSTANCE.buildQueries(listener, settings, settings.getPrimaryGraph(),
            new RangeSource(0, 60000, null, false, 0), false, RequestTypes.LIVE);
    }

    @Test
    public void queriesPickedByPriceSourceAndTicksDispatchedToRows() throws Exception {
        QueryList stock = queriesFor(new Instrument("IBM", ItemType.STOCK, "SMART", "USD"));
        assertEquals(1, stock.size());
        assertEquals("BidAsk", stock.get(0).getTarget().getPriceSource());
        assertEquals("tick", stock.get(0).getTarget().getBarSize());
        assertEquals("BidAsk", queriesFor(new Instrument("EUR", ItemType.CASH, "IDEALPRO", "USD")).get(0)
            .getTarget().getPriceSource());

        Query query = stock.get(0);
        long now = System.currentTimeMillis();
        ResponseParser parser = new ResponseParser();
        TimeSalesData data = new TimeSalesData();
        TimeSalesTickHandler handler = new TimeSalesTickHandler(data, 0);
        List<String> xml = new java.util.ArrayList<String>();
        standin.HistoryServer.getInstance().request("q", "IBM", "tick", "Last", now - 10000, now, xml::add);
        // The history covers the last 10 seconds. Rows come out newest first, so index 0 is the
        // latest trade.
        handler.handleResult(query.getTarget(), (ResultSet) parser.parse2(xml.get(0)));
        int history = data.getRowCount();
        assertTrue(history >= 4);
        TimeSalesBase newest = data.getRows().get(0);
        assertTrue(newest.hasTrade());
        assertEquals(String.valueOf(newest.getSize()), newest.getTradeSize());

        // Ends the history phase before the live batch for the next four seconds is fed.
        data.onAllQueryReturned();
        xml.clear();
        standin.HistoryServer.getInstance().request("q", "IBM", "tick", "Last", now, now + 4000, xml::add);
        List<ResultSet> live = new java.util.ArrayList<ResultSet>();
        live.add((ResultSet) parser.parse2(xml.get(0)));
        handler.handleResult(query.getTarget(), live.get(0));
        List<TimeSalesBase> rows = data.getRows();
        // Live rows go in front of the history. So the row just before the history is the oldest
        // live trade, and the row before that is the next live trade. The average is volume
        // weighted and starts at the oldest live trade. With sizes 100 and 300 at prices 10 and
        // 12, the second row would show (1000 + 3600) / 400 = 11.5.
        TimeSalesBase firstLive = rows.get(rows.size() - history - 1);
        TimeSalesBase secondLive = rows.get(rows.size() - history - 2);
        assertEquals(firstLive.getPrice(), firstLive.getAverage(), 1e-9);
        double expected = (firstLive.getSize() * firstLive.getPrice() + secondLive.getSize() * secondLive.getPrice())
            / (firstLive.getSize() + secondLive.getSize());
        assertEquals(expected, secondLive.getAverage(), 1e-9);

        // a live trade the history already holds updates the history's row
        xml.clear();
        standin.HistoryServer.getInstance().request("q", "IBM", "tick", "Last", now - 10000, now - 8000, xml::add);
        handler.handleResult(query.getTarget(), (ResultSet) parser.parse2(xml.get(0)));
        assertEquals(rows.size(), data.getRowCount());
        // This batch repeats the oldest two seconds of the history, so the row count must not
        // grow. The oldest row, last in the list, must now carry an average rather than
        // Double.MAX_VALUE.
        assertTrue(data.getRows().get(rows.size() - 1).getAverage() != Double.MAX_VALUE);
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void windowShowsTradesAndQuotesOnceWithNoErrorLogged() throws Exception {
        List<String> errors = new java.util.ArrayList<String>();
        // Collects the messages of SEVERE records only. It is removed again in finally so that it
        // does not stay on the shared jclient logger after the test.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.SEVERE) {
                    errors.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("jclient").addHandler(handler);
        try {
            ClientContext context = ChartTestStart.start(folder.newFolder().getPath());
            TimeSalesWindow[] window = new TimeSalesWindow[1];
            SwingWait.onEdt(() -> window[0] = TimeSalesWindow.open(context, ChartWindow.instrumentFor(context, "IBM")));
            TimeSalesData data = window[0].getData();
            SwingWait.waitFor(data::isComplete);
            int history = data.getRowCount();
            // More than two rows beyond the history count means live rows have arrived.
            SwingWait.waitFor(() -> data.getRowCount() > history + 2);
            assertTrue(window[0].getQuoteText(), window[0].getQuoteText().matches(".*Bid \\d.*Ask \\d.*Last \\d.*"));
            Set<Long> trades = new HashSet<Long>();
            int quote = -1;
            List<TimeSalesBase> rows = data.getRows();
            for (int i = 0; i < rows.size(); i++) {
                // Each trade row must have a time not seen before, so a trade shown twice fails
                // the test. Each quote row must have its bid below its ask.
                assertTrue(rows.get(i).isTrade() ? trades.add(rows.get(i).getTime())
                    : rows.get(i).getBidPrice() < rows.get(i).getAskPrice());
                // Keeps the index of the first quote row. The value does not change on trade rows,
                // or once it has been set.
                quote = rows.get(i).isTrade() || quote >= 0 ? quote : i;
            }
            assertTrue(trades.size() > 1);
            // Columns 3 and 4 of that first quote row must be filled in.
            assertTrue(!String.valueOf(data.getValueAt(quote, 3)).isEmpty() && data.getValueAt(quote, 4) != null);
            assertEquals(new java.util.ArrayList<String>(), errors);
        } finally {
            Logger.getLogger("jclient").removeHandler(handler);
            ChartTestStart.end();
        }
    }
}
