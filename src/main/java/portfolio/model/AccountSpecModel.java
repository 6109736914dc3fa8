/*
 * Investment model that keeps an edited amount per account, together with the position value
 * captured at the time of the edit. The amount is entered as a percentage of the portfolio value.
 * Row values are resolved in three cases: the root account row gets the portfolio total minus the
 * models root, the models root sums its children, and any other row uses the edited amount or else
 * the row's own VALUE column. Costs are these values expressed as percentages of the portfolio
 * value.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jclient.GroupRow;
import jclient.OrderEntry;
import jclient.PositionRow;

import jtable.row.RowTree;

class AccountSpecModel extends InvestmentModel {
	/**
	 * Edited amount per account, in currency. The keys of this map define which accounts the model
	 * covers.
	 */
	private final Map<AccountSpec, Double> values = new HashMap();
	/**
	 * Position value per account, recorded by setCost when the amount was edited. getBalance
	 * subtracts it from the amount.
	 */
	private final Map<AccountSpec, Double> prices = new HashMap();

	@Override
	public double getTotal() {
		// Sums the edited amounts only; with no edits the total is 0.
		double sum = 0;
		for (double val : values.values()) {
			sum += val;
		}
		return sum;
	}

	@Override
	public double getBalance(AccountSpec account) {
		if (!values.containsKey(account))
			return 0;
		// Example: an edited amount of 50,000 against a recorded value of 30,000 gives a balance
		// of 20,000.
		return values.get(account) - prices.get(account);
	}

	@Override
	public Set<AccountSpec> getAccounts() {
		// This is the HashMap's live key view, so it reflects later edits.
		return values.keySet();
	}

	@Override
	public double getCost(PositionRow row) {
		// The root account row takes whatever percentage remains: if the models root is at 40, the
		// root account is at 60.
		if (isRootAccountRow(row)) return 100.0 - getCost((PositionRow) row.getTable().getRows().findRow("Models Root Row"));
		return getValue(row) / getPortfolioValue() * 100.0;
	}

	@Override
	public double getValue(PositionRow row) {
		if (isRootAccountRow(row)) {
			OrderEntry root = row.getTable().getRows().findRow("Models Root Row");
			// The root account row's value is the portfolio total minus the models root value,
			// which is derived from that root's children below.
			return session().getPortfolio().getTotalValue() - getValue((PositionRow) root);
		}
		if (isModelsRoot(row)) {
			double sum = 0;
			for (OrderEntry i : RowTree.getChildren(row)) {
				// Children reporting Double.MAX_VALUE are treated as having no value and are left
				// out of the sum.
				if (i instanceof PositionRow)
					if (getValue((PositionRow) i) != Double.MAX_VALUE)
						sum += getValue((PositionRow) i);
			}
			return sum;
		}
		AccountSpec account = InvestmentModel.getAccountOf(row);
		if (!values.containsKey(account)) {
			double value = row.getDouble(portfolio.PortfolioAccount.VALUE, true);
			// MAX_VALUE in the VALUE column is reported as 0.
			if (value == Double.MAX_VALUE)
				value = 0;
			return value;
		}
		return values.get(account);
	}

	private double getPortfolioValue() {
		return session().getPortfolio().getPortfolioValue();
	}

	@Override
	public boolean isAllowed(PositionRow row, int columnIndex) {
		// only column 95, and never on group rows
		return columnIndex == 95 && !(row instanceof GroupRow);
	}

	@Override
	public boolean isEditable() {
		// Becomes true after the first setCost, because only setCost adds entries.
		return !values.isEmpty();
	}

	@Override
	public void setCost(PositionRow row, double newValue) {
		AccountSpec account = InvestmentModel.getAccountOf(row);
		double price = row.getDouble(portfolio.PortfolioAccount.VALUE, true);
		if (price == Double.MAX_VALUE)
			price = 0;
		prices.put(account, price);
		// newValue is a percentage: 25 on a portfolio value of 200,000 stores 50,000.
		values.put(account, (newValue == Double.MAX_VALUE ? 0 : newValue * getPortfolioValue() / 100));
	}

	@Override
	public void setValue(PositionRow row, double newValue) {
	}

	@Override
	public boolean isLocked(PositionRow row) {
		return isModelsRoot(row);
	}

}
