/*
 * Investment model that holds one amount for one symbol, along with the account spec of the row
 * that last set it. Rows with a matching symbol report the amount as their value, and all other
 * rows report Double.MAX_VALUE. The cost is that value as a fraction of the configured portfolio
 * value, and MAX_VALUE passes through unchanged. setValue is the only way to edit the model, and
 * it ignores rows for other symbols.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.Set;

import jclient.PositionRow;

class SingleSymbolModel extends InvestmentModel {
	protected final String symbol;
	/**
	 * Amount for the symbol. It stays 0 until setValue is called with a matching row.
	 */
	protected double value;
	/**
	 * Account of the last matching row passed to setValue. It is null until then.
	 */
	private AccountSpec spec;

	public SingleSymbolModel(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public boolean isLocked(PositionRow row) {
		return row.getSymbol().equals(symbol);
	}

	@Override
	public double getTotal() {
		return value;
	}

	@Override
	public Set<AccountSpec> getAccounts() {
		// Before any setValue, this set holds a single null.
		return Collections.singleton(spec);
	}

	@Override
	public double getBalance(AccountSpec account) {
		return spec.equals(account) ? value : 0;
	}

	@Override
	public double getCost(PositionRow row) {
		double shares = getValue(row);
		// The result is a fraction, not a percentage: a value of 5,000 on a portfolio of 100,000
		// gives 0.05.
		return shares == Double.MAX_VALUE ? Double.MAX_VALUE
				: shares / traderConfig().getPortfolioValue();
	}

	@Override
	public void setCost(PositionRow position, double newValue) {
	}

	@Override
	public double getValue(PositionRow position) {
		return position.getSymbol().equals(symbol) ? value : Double.MAX_VALUE;
	}

	@Override
	public void setValue(PositionRow position, double newValue) {
		if (!position.getSymbol().equals(symbol))
			return;
		// The account is taken from the row, so the model follows the most recent matching row
		// that was edited.
		spec = position.getAccountSpec();
		value = newValue;
	}

	@Override
	public boolean isEditable() {
		// Editing requires a matching row to have set a positive amount. After setValue with 0,
		// the model is not editable.
		return spec != null && value > 0;
	}

	@Override
	public boolean isAllowed(PositionRow position, int column) {
		// only column 94, and only on this model's symbol
		return column == 94 && position.getSymbol().equals(symbol);
	}
	
	
}
