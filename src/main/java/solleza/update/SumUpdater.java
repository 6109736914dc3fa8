package solleza.update;

import solleza.calculators.TimeItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * Class for updates summing other series
 */
public class SumUpdater extends MultiSeriesUpdater {

	/**
	 * Constructor for relative strength indicator lines
	 * 
	 * @param aSeries
	 *            Series being updated
	 * @param aResult
	 *            Series receiving the sum
	 */
	public SumUpdater(solleza.freechartbridge.ChartSeries[] aSeries,
			solleza.freechartbridge.ChartSeries aResult) {
		super(aSeries, aResult);
	}

	@Override
	public void update() {
		// Remove existing series
		getPrimary().clear();
		// Set period length
		getPrimary().setPeriod(this.getSeriesArray()[0].getPeriod());
		// Create a list for all inserted times
		ArrayList<TimeItem> times = collectTimes();
		// Scan through all times
		for (int i = 0; i < times.size(); i++) {
			// Get time
			long aTime = times.get(i).getTime();
			// Set an initial value of 'null'
			double rs = Double.MAX_VALUE;
			// See if each series has a value for that time and add to collection
			for (int j = 0; j < this.getSeriesArray().length; j++) {
				double rsT = this.getSeriesArray()[j]
						.getValueAt(aTime).getValue();
				if (rsT != Double.MAX_VALUE) {
					// The first value found replaces the marker, so it is never added to
					// Double.MAX_VALUE; for example 2 and 3 give 5.
					if (rs == Double.MAX_VALUE) {
						rs = rsT;
					} else {
						rs += rsT;
					}
				}
			}
			// Dispatch single data change if ok
			if (rs != Double.MAX_VALUE) {
				getPrimary().addValue(false,
						new Date(aTime), rs);
			}
		}
	}
}
