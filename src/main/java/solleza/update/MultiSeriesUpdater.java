package solleza.update;

import solleza.calculators.TimeItem;
import solleza.xml.Updatable;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Superclass for generating multi-series indicators, such as ratio or sum
 */
public abstract class MultiSeriesUpdater implements Updatable {
	
	// Series being updated
	private final solleza.freechartbridge.ChartSeries[] seriesArray;
	private final solleza.freechartbridge.ChartSeries primary;
	
	/**
	 * @return the primary
	 */
	public solleza.freechartbridge.ChartSeries getPrimary() {
		return primary;
	}

	/**
	 * @return the seriesArray
	 */
	public solleza.freechartbridge.ChartSeries[] getSeriesArray() {
		return seriesArray;
	}

	/**
	 * Constructor for relative strength indicator lines
	 * 
	 * @param aSeries	Series being updated
	 * @param aResult	Series receiving the result
	 */
	public MultiSeriesUpdater(solleza.freechartbridge.ChartSeries[] aSeries, solleza.freechartbridge.ChartSeries aResult) {
		this.seriesArray = aSeries;
		primary = aResult;
	}
	
	/**
	 * Collect a list of all dates in all series
	 * 
	 * @return Sorted list of all dates
	 */
	public ArrayList<TimeItem> collectTimes() {
		// Create array list for all time
		ArrayList<TimeItem> result = new ArrayList<TimeItem>();
		// Loop through all series
		for (int i = 0; i < seriesArray.length; i++) {
			// Long.MAX_VALUE times are skipped, so items with no time add no entry.
			for (int j = 0, n = seriesArray[i].getItemCount(); j < n; j++) {
				// Get time
				long time = seriesArray[i].getTime(j);
				if (time != Long.MAX_VALUE) {
					// Create a time item for this
					TimeItem ic = new TimeItem(time);
					// Check to see if it's already there
					int pos = Collections.binarySearch(result, ic);
					if (pos < 0) {
						// A miss returns -(insertion point) - 1, so -pos - 1 gives the slot that
						// keeps the order.
						result.add(-pos - 1, ic);
					}
				}
			}
		}
		// Return sorted list of times
		return result;
	}
	
	@Override
	public void reset() {
		primary.clear();
	}
	
}
