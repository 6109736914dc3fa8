package solleza.update;

import solleza.calculators.TimeItem;
import solleza.calculators.ValuePoint;

import java.util.ArrayList;
import java.util.Date;

import jutils.StringUtils;

/**
 * Class for updating a ratio series
 */
public class RatioUpdater extends MultiSeriesUpdater {
	/**
	 * Constructor for relative strength indicator lines
	 * 
	 * @param aSeries
	 *            Series being updated
	 * @param aResult
	 *            Series receiving the ratio
	 */
	public RatioUpdater(solleza.freechartbridge.ChartSeries[] aSeries,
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
			// Get series values
			ValuePoint rsx1 = this.getSeriesArray()[0]
					.getValueAt(aTime);
			ValuePoint rsx2 = this.getSeriesArray()[1]
					.getValueAt(aTime);
			// Get values
			double rs1 = rsx1.getValue();
			double rs2 = rsx2.getValue();
				// Check ok
			if (StringUtils.isValid(rs1) && StringUtils.isValid(rs2)) {
					// Add the ratio value
				getPrimary().addValue(
						false,
						new Date(aTime), rs1 / rs2);
			}
		}
	}
}
