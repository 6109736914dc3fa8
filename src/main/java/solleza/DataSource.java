/*
 * Loads and keeps one chart graph's bars. load builds a history query from the graph's instrument,
 * bar size and price source, and registers this object with the shared query cache; for live
 * charts it first starts a 5-second bar updater fed by the primary price router. Result sets come
 * back on the cache's threads and are moved to the Swing thread. There the bars fill the series
 * and volume, and the last set marks the series loaded. stop undoes what load set up, using the
 * same objects it created.
 */
package solleza;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument;

import belvalio.chart.TwsGraphSettings;

import solleza.cache.CacheStore;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.settings.PriceSources;
import solleza.update.FiveSecBarUpdater;
import solleza.update.RouterRegistry;
import solleza.update.Router;
import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryOrientation;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;

/**
 * A chart graph's data: asks the query cache for the graph's history over the chart's range,
 * puts the bars in the graph's series, and extends them with live 5-second bars once the history
 * has come.
 */
public class DataSource implements ResultListener {

    private static final Logger LOG = Logger.getLogger("chart.data");

    private final ChartClient client;
    private final TwsGraphSettings graph;
    private final HighLowDataSeries series;
    private final ChartSeries volume = new ChartSeries("Volume");
    /**
     * Null until load runs; getContract reports it.
     */
    private Instrument instrument;
    private Query query;
    private FiveSecBarUpdater updater;
    private Router feed;
    private FiveSecondListener fiveSecondListener;
    /**
     * Volatile so that a value written on one thread, such as error in onError, is seen by readers
     * on another.
     */
    private volatile boolean loaded;
    private volatile boolean dataArrived;
    private volatile String error;

    public DataSource(ChartClient client, TwsGraphSettings graph) {
        this.client = client;
        this.graph = graph;
        this.series = graph.getData();
    }

    public HighLowDataSeries getSeries() {
        return series;
    }

    public ChartSeries getVolume() {
        return volume;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isDataArrived() {
        return dataArrived;
    }

    public String getError() {
        return error;
    }

    @Override
    public Instrument getContract() {
        return instrument;
    }

    /** Asks for the history of [from, to] and, when live data is on, starts the live bars. */
    public void load(long from, long to, boolean live) {
        ClientContext context = ClientContext.getInstance();
        instrument = graph.getInstrument(context);
        QueryTarget target = new QueryTarget(instrument, null, graph.getStep().getBarSize(),
            graph.getPriceSource().getName());
        query = new Query(target, from, to, QueryOrientation.NORMAL, null);
        CacheStore cache = context.getHistoryCache();
        // Starting the live bars before submitting means the updater already exists when the last
        // history set is applied, so apply can flush the bars it held back.
        if (live) {
            startLive(to);
        }
        // The cache answers through onResult or onError with this object as listener; stop later
        // passes the same query and listener to cancel.
        cache.submit(query, this);
    }

    private void startLive(long startTime) {
        updater = new FiveSecBarUpdater(client, instrument, series, volume, PriceSources.PRIMARY.getValue());
        updater.start();
        RouterRegistry registry = ClientContext.getInstance().getRouterManager().getRegistry(instrument);
        // The router is chosen with the updater's live flag as it stands after start, so start
        // must come first.
        feed = registry.findRouter(instrument, PriceSources.PRIMARY.getValue(), updater.isLive());
        // The listener is given the history query's end time as its start.
        fiveSecondListener = new FiveSecondListener(this, instrument, startTime);
        feed.addListener(fiveSecondListener);
    }

    /** Stops the live bars and gives up the history query. */
    public void stop() {
        // Each step is guarded because load may not have run, or ran without live data, leaving
        // these fields null.
        if (updater != null) {
            updater.stop();
        }
        if (feed != null && fiveSecondListener != null) {
            feed.removeListener(fiveSecondListener);
        }
        if (query != null) {
            // Cancels with the same query and listener that load submitted, so the cache can match
            // this listener's key.
            ClientContext.getInstance().getHistoryCache().cancel(query, this);
        }
    }

    @Override
    public void onResult(QueryTarget target, ResultSet result) {
        // Result sets arrive on the cache's threads; the series and the chart are only touched on
        // the Swing thread.
        SwingUtilities.invokeLater(() -> apply(result));
    }

    @Override
    public void onError(QueryTarget target, QueryError queryError) {
        // The message is kept for getError and the chart is notified on the Swing thread; no bars
        // change.
        error = queryError.getMessage();
        SwingUtilities.invokeLater(client::fireTimeChanged);
    }

    private void apply(ResultSet result) {
        for (Event event : result.getEvents()) {
            // Events of other kinds in the result set are skipped.
            if (event instanceof Bar) {
                Bar bar = (Bar) event;
                series.addHistoryBar(bar);
                // Volume is keyed by the bar's start time, the same time the history bar uses.
                volume.addVolume(bar.getStartMillis(), new Date(bar.getStartMillis()), bar.getVolume());
            }
        }
        // Only the last set of a query marks the data loaded; earlier sets just add bars.
        if (result.isLast()) {
            loaded = true;
            series.setLoaded(true);
            if (updater != null) {
                updater.flushCachedItems();
            }
        }
        // The chart is told after every set, not only after the last one.
        client.fireTimeChanged();
    }

    /**
     * These static helpers give classes in the package access to private state: the feed, the log
     * prefix and the dataArrived flag.
     */
    static Router getFeed(DataSource source) {
        return source.feed;
    }

    static void log(DataSource source, Level level, Object[] args) {
        // Each message is prefixed with the graph, so logs from several graphs can be told apart.
        LOG.log(level, source.graph + " " + java.util.Arrays.toString(args));
    }

    static void setDataArrived(DataSource source, boolean arrived) {
        source.dataArrived = arrived;
    }
}
