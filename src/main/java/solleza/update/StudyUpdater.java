package solleza.update;

import solleza.data.HighLowDataSeries;

import jclient.Instrument;

/**
 * Try to keep track of study updates
 */
public class StudyUpdater extends BaseUpdater {
	// Series to be updated
	private HighLowDataSeries series;
	// Type of update expected
	private UpdateType study;
	
	@Override
	protected UpdateSeries getSeries() {
		return series;
	}

	/**
	 * Constructor for formal study updates
	 * 
	 * @param c			Client
	 * @param aSymbol	Security 
	 * @param aSeries	Series to be updated
	 * @param aStudy	Study details
	 */
	public StudyUpdater(solleza.ChartClient c, Instrument aSymbol, HighLowDataSeries aSeries, UpdateType aStudy) {
		super(c, aSymbol, aStudy);
		study = aStudy;
		series = aSeries;
	}
	
	@Override
	protected void processBar(SparseTableModel aIgnore) {
		// Get update
		BarPrices bar = source.getPrices();
		// Extract details
		double maxPrice = bar.getHigh();
		double minPrice = bar.getLow();
		double start = bar.getOpen();
		double end = bar.getClose();
		// Check if ok
		if ((!arePricesValid(maxPrice, minPrice, start, end))) {
			return;
		}
		// Add to series
		int pos = series.addStudyBar(bar.getTimeKey(), maxPrice, 
				minPrice, start, end, bar.getTradeCount(),
				aIgnore.getDate(), aIgnore.getStartDate(), 
				aIgnore.getCloseDate(), false, 1, 0L,
				true, false);
		// Dispatch
		fireUpdate(new SparseTableModel(aIgnore.getDate(), aIgnore.getCloseDate(),	aIgnore.getUpdateType(), pos));
	}

	@Override
	protected String describe() {
		// No separator is added between the study name and the base description.
		return study.toString() + super.describe();
	}

}
