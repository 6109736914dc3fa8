package solleza.update;

import solleza.calculators.Calculator;

/**
 * Executes updates on a calculator
 */
public class CalculatorUpdater extends AbstractUpdater {
	
	// Calculator being updated
	private Calculator calculator;

	/**
	 * Return the series used by this updater
	 *
	 * @return the calculator's data series
	 */
	@Override
	protected UpdateSeries getSeries() {
		return calculator.getSeries();
	}

	/**
	 * Constructor for calculator updates
	 */
	public CalculatorUpdater(solleza.ChartClient c, Calculator calculator) {
		super(c);
		this.calculator = calculator;
	}
	
	@Override
	protected void processBar(SparseTableModel aIgnore) {
		// Check calculator ok
		if (calculator == null) {
			return;
		}
		// Try to insert time
		int pos = calculator.insertTime(aIgnore.getDate().getTime());
		// Reset ready flag
		if (aIgnore
				.getUpdateType() == 2) {
			calculator.resetReady();
		}
		// Time not inserted - dispatch unchanged
		if (pos < 0) {
			fireUpdate(aIgnore);
			return;
		}
		// Set alternate position in update
		if (pos != aIgnore.getIndex()) {
			aIgnore = new SparseTableModel(aIgnore, pos);
		}
		// Dispatch
		fireUpdate(aIgnore);
	}
}
