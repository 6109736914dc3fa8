/*
 * Turns each trade bar from the source into a bar in a high/low series and forwards an update that
 * carries the bar's series position. In extended mode it also stores the bar's volume and average,
 * and copies the stored item's volume into a separate volume series.
 */
package solleza.update;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import jclient.Instrument;

/**
 * Applies trade updates to a high/low series
 */
public class TradesUpdater extends BaseUpdater {
	private HighLowDataSeries series;
	/**
	 * When true, bars are stored with volume and average, and volumeSeries is used without a null
	 * check, so it must be set.
	 */
	private boolean extended;
	private solleza.freechartbridge.ChartSeries volumeSeries;
	
	@Override
	protected UpdateSeries getSeries() {
		return series;
	}

	public TradesUpdater(solleza.ChartClient c, Instrument instrument,
			HighLowDataSeries aSeries, boolean aExtended, solleza.freechartbridge.ChartSeries volumeSeries, 
			UpdateType updateType) {
		super(c, instrument, updateType);
		series = aSeries;
		extended = aExtended;
		this.volumeSeries = volumeSeries;
	}
	
	@Override
	protected void processBar(SparseTableModel aIgnore) {
		BarPrices bar = source.getPrices();
		double maxPrice = bar.getHigh();
		double minPrice = bar.getLow();
		double start = bar.getOpen();
		double end = bar.getClose();
		// Bars failing the base class price check are dropped and no update is fired.
		if ((!arePricesValid(maxPrice, minPrice, start, end))) {
			return;
		}
		int seriesIndex;
		if (extended) {
			seriesIndex = series.addBarWithVolume(bar.getTimeKey(), maxPrice, 
					minPrice, start, end, bar.getVolume(), Integer.MAX_VALUE, bar.getAverage(), Double.MAX_VALUE, aIgnore.getDate(),
					aIgnore.getStartDate(), aIgnore.getCloseDate(), false, 1, true, false);
			// Volume is read back from the stored item at the returned index rather than from the
			// raw bar.
			HighLowDataItem bi = series.getItem(seriesIndex);
			volumeSeries.addVolume(bar.getTimeKey(), series.getDate(bi), bi.getVolume());
		} else {
			seriesIndex = series.addBar(bar.getTimeKey(), maxPrice, 
					minPrice, start, end, aIgnore.getDate(),
					aIgnore.getStartDate(), aIgnore.getCloseDate(), false, 1, true, false);
		}
		// The incoming update is rebuilt with the series index, keeping its dates and update type.
		fireUpdate(new SparseTableModel(aIgnore.getDate(), aIgnore.getCloseDate(), aIgnore.getUpdateType(), seriesIndex));
	}

	@Override
	protected String describe() {
		return "trades," + super.describe();
	}
	
}
