package solleza.update;

import solleza.calculators.EventCalculator;

/**
 * Executes updates on a calculator - only passes on the time of type 2 updates
 */
public class CalculatorEventUpdater extends AbstractUpdater {
	// Calculator being updated
	private EventCalculator calculator;

	/**
	 * @return the appropriate data series
	 */
	@Override
	protected UpdateSeries getSeries() {
		return calculator.getSeries();
	}
	
	/**
	 * Constructor for calculator updates 
	 */
	public CalculatorEventUpdater(solleza.ChartClient c, 
			EventCalculator calc) {
		super(c);
		calculator = calc;
	}
	
	@Override
	protected void processBar(SparseTableModel aIgnore) {
		// Check calculator ok
		if (calculator == null) {
			return;
		}
		// Ignore other update types
		if (aIgnore.getUpdateType() != 2) {
			return;
		}
		// Only the time is passed on; the index and other fields of the update are not used.
		calculator.processTime(aIgnore.getDate().getTime());
	}
}
