package portfolio.model;

/**
 * SingleSymbolModel for one symbol within a given account. It is editable only while its amount
 * stays within the current position value of that symbol plus 10, rounded up.
 */
class AccountSymbolModel extends SingleSymbolModel {
	private portfolio.PortfolioAccount account;

	public AccountSymbolModel(portfolio.PortfolioAccount account, String symbol) {
		super(symbol);
		this.account = account;
	}

	@Override
	public boolean isEditable() {
		return super.isEditable() && isBelowLimit();
	}

	private boolean isBelowLimit() {
		// Example: a current value of 95.3 gives ceil(105.3) = 106, so an amount of 106 is allowed
		// and 106.5 is not.
		return value <= Math.ceil(getCurrentValue() + 10);
	}

	private double getCurrentValue() {
		return account.getPositions().getPosition(symbol).getDouble(portfolio.PortfolioAccount.VALUE, true);
	}
}
