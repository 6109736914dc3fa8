package solleza.update;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import jclient.ClientContext;
import jclient.Instrument;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter.DebugArea;
import jutils.ChartLogger;

/**
 * Applies five second bar updates to a high/low series and its matching
 * volume series
 */
public class FiveSecBarUpdater extends BaseUpdater implements DataListener {
	
	// Listener - used to propagate updates
	private final solleza.ChartUpdateListener listener;
	// Settings to control return of data
	private final TwsGraphSettings settings;
	// Interval to request 
	private final int interval;
	// Data series being updated by this
	private final HighLowDataSeries series;
	// Volume series in the layout
	private final solleza.freechartbridge.ChartSeries volumeSeries;
	// Contract
	private Instrument contract;
	// Set once the HMDS query has returned
	private boolean queryDone;
	// Cached live data
	private final List<HighLowDataItem> pendingItems = new ArrayList<HighLowDataItem>();
	// Flag to note live updates
	private boolean live;
	
	@Override
	protected UpdateSeries getSeries() {
		return series;
	}

	@Override
	public Instrument getContract() {
		return contract;
	}

	@Override
	public int getInterval() {
		return interval;
	}

	@Override
	public boolean isLive() {
		return live;
	}

	@Override
	public boolean isReady() {
		return getClient().isDataLoaded();
	}

	/**
	 * Constructor for updates from chart or five second bars.
	 * 
	 * @param c			Client being updated
	 * @param aSymbol	Security for which updates are required
	 * @param series            Series to be updated
	 * @param volumeSeries Matching volume series
	 * @param aInterval	Interval ID
	 */
	public FiveSecBarUpdater(solleza.ChartClient c, Instrument aSymbol,
			HighLowDataSeries series, solleza.freechartbridge.ChartSeries volumeSeries, int aInterval) {
		super(c, aSymbol, UpdateTypes.FIVE_SEC);
		listener = c.getUpdateListener();
		settings = series.getGraphSettings();
		this.series = series;
		this.volumeSeries = volumeSeries;
		interval = aInterval;
	}
	
	@Override
	public void start() {
		ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, "Starting observation");
		observe(true);
	}
	
	/**
	 * Subscribe for data
	 * 
	 * @param time	Time period (secs)
	 * @param subscribe	True to subscribe, false to unsubscribe
	 */
	private void subscribe(int time, boolean subscribe) {
		// Routing is looked up by the contract set in observe(true); an unsubscribe before any
		// start passes a null contract.
		RouterRegistry routes = ClientContext.getInstance().getRouterManager().getRegistry(contract);
		if ((routes == null)) {
			ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, "No 5sec routes found", Instrument.describe(contract));
			return;
		}
		// The live flag takes part in the lookup, so unsubscribing only reaches the router that
		// was found when it was subscribed while live is unchanged.
		Router route = routes.findRouter(contract, time, live);
		if (route == null) {
			ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, "No 5sec router found");
			return;
		}
		ChartLogger.log(DebugArea.UPDATE, Level.FINER, this, "Found 5sec router");
		if (subscribe) {
			route.addListener(this);
		} else {
			route.removeListener(this);
		}
	}
	
	/**
	 * Turn updates on or off
	 * 
	 * @param task	True to turn them on
	 */
	private void observe(boolean task) {
		// Get symbol for these updates
		if (task) {
			contract = settings.getInstrument(ClientContext.getInstance());
			// Live is on only when both the chart settings and the contract allow it; otherwise it
			// stays false.
			live = listener.getChartSettings().isLiveDataEnabled() ? contract.isLiveEnabled() : false;
		}
		// Combined price source subscribes for both component intervals
		if (interval == solleza.settings.PriceSources.COMBINED.getValue()) {
			subscribe(solleza.settings.PriceSources.PRIMARY.getValue(), task);
			subscribe(solleza.settings.PriceSources.SECONDARY.getValue(), task);
		} else {
			// Get fixed period
			subscribe(interval, task);
		}
	}
	
	@Override
	public void stop() {
		// Log
		ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, "Stopping observation");
		// Reset
		settings.setLastUpdateTime(Long.MIN_VALUE);
		// Stop observation
		observe(false);
	}

	@Override
	public void flushCachedItems() {
        ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, "HMDS query returned, " +
        		"flushing cached live data items", pendingItems.size());
		// Set before replaying, so items that arrive while flushing are processed at once instead
		// of being cached again.
		queryDone = true;
		if (pendingItems.isEmpty()) {
			return;
		}
		// Cached items are replayed in arrival order, after the query data, so live bars overwrite
		// history and not the reverse.
		for (int i = 0; i < pendingItems.size(); i++) {
			processItem(pendingItems.get(i));
		}
		pendingItems.clear();
	}

	/**
	 * @return the latest live time
	 */
	public long getLastLiveTime() {
		long lastLiveTime = Long.MIN_VALUE;
		// The newest cached item is last because onLiveItem only appends.
		if (!pendingItems.isEmpty()) {
			lastLiveTime = pendingItems.get(pendingItems.size() - 1)
					.getCloseTime();
		}
		// The stored update time counts only after the query returns; before that, only cached
		// items give a time, or Long.MIN_VALUE if there are none.
		if (queryDone) {
			lastLiveTime = Math.max(lastLiveTime, settings.getLastUpdateTime());
		}
		return lastLiveTime;
	}
	
	/**
	 * Process data item received
	 * 
	 * @param bi
	 *            Bar being updated
	 */
	private void processItem(HighLowDataItem bi) {
		// Remember the bar time of items of origin type 2
		if (bi.getOriginType() == 2) {
			// Only origin-type 2 items advance the last update time that getLastLiveTime reports.
			settings.setLastUpdateTime(bi.getBarTime());
		}
		// Update series - it already exists
		int i = series.updateItem(bi);
		// A negative index means the series took no item, so no bar update is sent, but the time
		// and live-data events still fire.
		if (i >= 0) {
			// Get details of inserted item
			HighLowDataItem bic = series.getItem(i);
			// Get date
			Date d = series.getDate(bic);
			if (volumeSeries != null) {
				// hasItem is checked before the call so addOrUpdate knows whether to replace an
				// existing volume point or add one.
				boolean b = volumeSeries.hasItem(d, bic.getVolume());
				volumeSeries.addOrUpdate(bi.isEmpty(), d, 
						bic.getVolume(), b);
				ChartLogger.log(DebugArea.UPDATE,
						Level.FINEST, this,
						"Volume series updated", bic.getVolume());
			}
			// Update type 2 marks a bar whose start comes before its close; CalculatorUpdater
			// resets readiness and CalculatorEventUpdater reacts only for this type.
			int updateType = bic.isStartBeforeClose() ? 2 : 1;
			// Create table model
			SparseTableModel stm = new SparseTableModel(d, bic.getCloseDate(), updateType, i);
			// Dispatch it
			listener.barUpdated(stm);
		}
		// Dispatch time changed as well
		getClient().fireTimeChanged();
		// Dispatch live data changed
		getClient().fireLiveDataChanged(false);
	}

	@Override
	protected void processBar(SparseTableModel aIgnore) {
		fireUpdate(aIgnore);
	}
	
	@Override
	public String toString() {
		return "FiveSecBarUpdater[for " + series + " in " + getClient() + "]";
	}
	
	@Override
	public void onLiveItem(HighLowDataItem bi) {
		if (queryDone) {
			processItem(bi);
		} else if (bi.getOriginType() != 1) {
			ChartLogger.log(DebugArea.UPDATE,
					Level.FINER, this,
					"HMDS query in progress, caching live data");
			pendingItems.add(bi);
		}
	}

    @Override
    public solleza.settings.Setting getSettings() {
        return series.getSetting();
    }

}
