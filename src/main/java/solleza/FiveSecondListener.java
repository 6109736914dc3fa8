/*
 * Watches incoming high/low data items for one instrument and marks the owning data source once a
 * qualifying item arrives. Only items with origin type 2 whose open time is at or after the start
 * time count. Activity and queue size are read from the data source's feed, and settings come from
 * the registry default. Reset does nothing.
 */
package solleza;

import solleza.data.HighLowDataItem;

import java.util.logging.Level;

import jclient.Instrument;

class FiveSecondListener implements solleza.update.DataListener {
	
	final Instrument source;
	final long       startTime;
	final DataSource dataSource;

	FiveSecondListener(DataSource dataSource, Instrument source, long startTime) {
		this.dataSource = dataSource;
		this.source     = source;
		this.startTime  = startTime;
	}
	
	@Override
	public solleza.settings.Setting getSettings() {
		return solleza.settings.SettingsRegistry.getDefault();
	}
	
	@Override
	public Instrument getSource() {
		return source;
	}
	
	@Override
	public boolean isActive() {
		return DataSource.getFeed(dataSource).isActive();
	}
	
	@Override
	public boolean isEnabled() {
		return false;
	}
	
	@Override
	public void onDataItem(HighLowDataItem item) {
		if (null == item)
			return;
		// Items with a null value or an origin type other than 2 are ignored silently.
		if (item.getOriginType() != 2)
			return;
		long ts = item.getOpenTime();
		// Items opened before startTime are treated as stale, so an item opened exactly at
		// startTime still counts; this path only ever sets the flag to true.
		if (ts >= startTime) {
			DataSource.log(dataSource, Level.FINE, new Object[] {"Incoming 5-sec data"});
			DataSource.setDataArrived(dataSource, true);
		}
	}
	
	@Override
	public void reset() {
	}
	
	@Override
	public int getQueueSize() {
		return DataSource.getFeed(dataSource).getQueue().size();
	}
	
}
