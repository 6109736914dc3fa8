package solleza.update;

import com.ib.support.indicator.Indicator;

import jutils.Dispatcher;

/**
 * Indicator update class
 */
public class IndicatorUpdater extends AbstractUpdater {

	// Indicator being updated
	private final Indicator indicator;
	
	@Override
	protected UpdateSeries getSeries() {
		// There is no series; updates go to the indicator through dispatch.
		return null;
	}

	/**
	 * Constructor for indicator updates
	 * @param c		Client being updated
	 * @param study Indicator being updated
	 */
	public IndicatorUpdater(solleza.ChartClient c,
			Indicator study) {
		super(c);
		indicator = study;
	}

	/**
	 * Dispatches the update if the indicator is present and ready.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected void process(SparseTableModel aIgnore) {
		// Updates that come while the indicator is missing or not ready are dropped, not queued.
		if (!isIndicatorReady()) {
			return;
		}
		dispatch(aIgnore);
	}

	/**
	 * @return true if an indicator exists and is ready
	 */
	protected boolean isIndicatorReady() {
		// No update exists
		if (indicator == null) {
			return false;
		}
		// Decide if it's ready
		if (indicator.isReady()) {
			return true;
		}
		return false;
	}

	@Override
	protected void processBar(SparseTableModel aIgnore) {
		// Not used
	}
	
	/**
	 * Things to do if the indicator is ready
	 * 
	 * @param aIgnore	Indicator bar to process
	 */
	private void dispatch(SparseTableModel aIgnore) {
		int i = aIgnore.getIndex();
		DispatchTask task = new DispatchTask(
				this, aIgnore);
		// The task is handed to Dispatcher keyed by the indicator and the bar index, not run here.
		Dispatcher.dispatch(indicator, i, task);
	}
	
}
