/*
 * Shows one instrument's Time & Sales table, with a live quote line above it. open() builds and
 * shows the window, then load() subscribes to quotes and submits the last hour's history queries
 * to the history cache. Answers reach onResult, which moves them to the Swing thread and feeds
 * them through the tick handler into the TimeSalesData model. Once each query target has delivered
 * its last result set, the handler is marked complete and startLive subscribes every query from
 * just after the newest row. dispose() undoes all of these subscriptions.
 */
package com.ib.chart.timesales;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jclient.ClientContext;
import jclient.ClientFrame;
import jclient.Instrument;
import jclient.record.MarketDataUnit;
import jclient.record.RequestTypes;

import solleza.ResultHandle;
import solleza.ResultListener;
import solleza.settings.SettingsRegistry;
import solleza.xml.Query;
import solleza.xml.QueryList;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;
import solleza.settings.PriceSources;

/**
 * A Time & Sales window for an instrument: the last hour's ticks from the history service
 * (through the query cache), then its live ticks.
 */
public class TimeSalesWindow extends ClientFrame implements ResultListener {

    public static final String NAME = "Time & Sales";
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private static final long HOUR = 3600000L;

    private final ClientContext context;
    private final Instrument instrument;
    private final TimeSalesData data = new TimeSalesData();
    private final TimeSalesTickHandler handler = new TimeSalesTickHandler(data, Long.MIN_VALUE);
    /**
     * Null until load() runs; onResult and startLive both depend on it holding every submitted
     * query.
     */
    private QueryList queries;
    /**
     * Targets whose last result set has arrived. Being a set, it does not count a second last
     * answer for the same target twice.
     */
    private final java.util.Set<QueryTarget> returned = new java.util.HashSet<QueryTarget>();
    /**
     * Filled once by startLive and cancelled in dispose().
     */
    private final List<ResultHandle> live = new java.util.ArrayList<ResultHandle>();

    private final JTable table = new JTable(data);
    // the instrument's quote as it is now, shown above the ticks
    private final TimeSalesRow quote;
    private final javax.swing.JLabel quoteLabel = new javax.swing.JLabel(" ");
    /**
     * The market-data listener may fire on any thread, so showQuote is moved onto the Swing thread
     * before it touches the label.
     */
    private final Runnable quoteListener = () -> SwingUtilities.invokeLater(this::showQuote);
    /**
     * Null until load(); dispose() checks for that.
     */
    private jclient.MarketDataSubscription quotes;

    public TimeSalesWindow(ClientContext context, Instrument instrument) {
        super(NAME, NAME + " - " + instrument.getSymbol());
        this.context = context;
        this.instrument = instrument;
        this.quote = new TimeSalesRow(instrument);
        javax.swing.JPanel content = new javax.swing.JPanel(new java.awt.BorderLayout());
        javax.swing.JButton select = new javax.swing.JButton("Select From Chart");
        select.addActionListener(e -> selectFromChart());
        javax.swing.JPanel top = new javax.swing.JPanel(new java.awt.BorderLayout());
        top.add(select, java.awt.BorderLayout.WEST);
        top.add(quoteLabel, java.awt.BorderLayout.CENTER);
        content.add(top, java.awt.BorderLayout.NORTH);
        content.add(new JScrollPane(table), java.awt.BorderLayout.CENTER);
        setContent(content);
        setSize(420, 500);
    }

    public static TimeSalesWindow open(ClientContext context, Instrument instrument) {
        TimeSalesWindow window = new TimeSalesWindow(context, instrument);
        window.setVisible(true);
        // load() runs only after the window is visible; startLive subscribes only while
        // isDisplayable() is true.
        window.load();
        return window;
    }

    public TimeSalesData getData() {
        return data;
    }

    /** The instrument's current quote row. */
    public TimeSalesRow getQuote() {
        return quote;
    }

    public String getQuoteText() {
        return quoteLabel.getText();
    }

    /** Shows the quote row's bid, ask and last; the last in green after an up tick. */
    private void showQuote() {
        // The quote row is refreshed before its display strings and its up/equal flags are read.
        quote.onQuoteUpdated();
        quoteLabel.setText("  Bid " + quote.getBidDisplay() + "   Ask " + quote.getAskDisplay() + "   Last "
            + quote.getLastDisplay());
        // Green after an up tick, black when the price is unchanged, red otherwise.
        quoteLabel.setForeground(quote.isPriceUp() ? new java.awt.Color(0, 130, 0)
            : quote.isPriceEqual() ? java.awt.Color.BLACK : java.awt.Color.RED);
    }

    @Override
    public Instrument getContract() {
        return instrument;
    }

    /**
     * Asks for the ticks of the last hour, as the chart query builder picks the queries: quotes for
     * the graph, and trades for its midpoint graph where the instrument trades.
     */
    public void load() {
        quotes = context.getMarketDataService().subscribe(instrument, java.util.EnumSet.of(MarketDataUnit.BID_PRICE,
            MarketDataUnit.ASK_PRICE, MarketDataUnit.LAST_PRICE, MarketDataUnit.BID_SIZE, MarketDataUnit.ASK_SIZE));
        instrument.getMarketData().addListener(quoteListener);
        context.getMarketDataService().startUpdates();
        // Fills the label once immediately rather than waiting for the first update.
        showQuote();
        TwsChartSettings settings = ChartSettingsFactory.create(
            context.getChartServices().getChartWindowConfig(), instrument);
        TwsGraphSettings graph = settings.getPrimaryGraph();
        // Tick step makes the queries ask for tick-level data.
        graph.setStep(SettingsRegistry.TICKS);
        // One timestamp serves both query sets, so they cover exactly the same hour.
        long now = System.currentTimeMillis();
        queries = ChartQueryBuilder.INSTANCE.buildQueries(this, settings, graph,
            new RangeSource(now - HOUR, now, null, false, 0), false, RequestTypes.LIVE);
        // A second set of queries, built on a copy of the graph with the MIDPOINT source, is added
        // only when the contract's price sources include LAST.
        if (graph.getContractInfo().getPriceSources().contains(PriceSources.LAST)) {
            queries.addAll(ChartQueryBuilder.INSTANCE.buildQueries(this, settings,
                graph.withPriceSource(PriceSources.MIDPOINT), new RangeSource(now - HOUR, now, null, false, 0), false,
                RequestTypes.LIVE));
        }
        for (Query query : queries) {
            // Answers for each query come back to onResult on this window.
            context.getHistoryCache().submit(query, this);
        }
    }

    /** The next click on a chart of the instrument picks the time the table shows. */
    public void selectFromChart() {
        context.getChartServices().getSelectionHandler().start(new jclient.TimeSelectionListener() {
            @Override
            public Instrument getInstrument() {
                return instrument;
            }

            @Override
            public void timeSelected(long time) {
                // A click on the chart scrolls the table through showTime.
                showTime(time);
            }
        }, this);
    }

    /** Selects and shows the first row (newest first) at or before the time. */
    public void showTime(long time) {
        // Rows are newest first, so the first row at or before the time is the latest one. For
        // times [50,40,30] and 45, row 1 is selected; if every row is newer, nothing changes.
        List<TimeSalesBase> rows = data.getRows();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTime() <= time) {
                table.setRowSelectionInterval(i, i);
                table.scrollRectToVisible(table.getCellRect(i, 0, true));
                return;
            }
        }
    }

    @Override
    public void onResult(QueryTarget target, ResultSet result) {
        // The handler, the returned set and queries are touched only on the Swing thread, so the
        // HashSet needs no lock.
        SwingUtilities.invokeLater(() -> {
            handler.handleResult(target, result);
            // Only last result sets count, a repeated target adds nothing, and live data starts
            // once the count equals the number of queries.
            if (result.isLast() && returned.add(target) && returned.size() == queries.size()) {
                handler.onAllQueryReturned();
                startLive();
            }
        });
    }

    /** Subscribes to each query's ticks after those the history brought; the ticker ids answered first go nowhere. */
    private void startLive() {
        // Starts one millisecond after the newest row so that tick is not delivered again; a
        // newest time of 1000 gives 1001. With no rows, it starts at the current time.
        long liveFrom = data.getRowCount() == 0 ? System.currentTimeMillis() : data.getRows().get(0).getTime() + 1;
        // An empty live list prevents a second subscription, and a window that is no longer
        // displayable does not subscribe.
        if (live.isEmpty() && isDisplayable()) {
            for (Query query : (List<Query>) queries) {
                live.add(context.getHistoryCache().getConnection().subscribe(query.getTarget(),
                    query.getTarget().getPriceSource(), liveFrom, (t, set) -> {
                        // Ticker-id answers are skipped; every other answer goes to the handler on
                        // the Swing thread.
                        if (!(set instanceof ResultSetTickerId)) {
                            SwingUtilities.invokeLater(() -> handler.handleResult(t, set));
                        }
                    }));
            }
        }
    }

    @Override
    public void dispose() {
        // Quote listening stops first, then live subscriptions, then pending history queries,
        // before the frame itself is disposed.
        instrument.getMarketData().removeListener(quoteListener);
        if (quotes != null) {
            quotes.cancel();
        }
        for (ResultHandle handle : live) {
            handle.cancel();
        }
        if (queries != null) {
            for (Query query : (List<Query>) queries) {
                context.getHistoryCache().cancel(query, this);
            }
        }
        super.dispose();
    }
}
