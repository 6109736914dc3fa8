/*
 * Turns an account's currency balances into withdrawal requests of the type set in the
 * constructor, sent to the account service. Each qualifying balance gives one request for its full
 * amount, under the account's id and name. Null balances, balances worth less than 0.01 after
 * conversion, and the BASE entry are skipped.
 */
package portfolio.model;

import jalrotor.CurrencyBalance;
import jalrotor.models.DataHandler;

import jfix.WithdrawRequest;

import jutils.StringUtils;

class WithdrawalCallback implements DataHandler<AccountData> {
	final int withdrawType;
	final WithdrawalManager owner;

	WithdrawalCallback(WithdrawalManager owner, int w_type) {
		this.owner = owner;
		this.withdrawType = w_type;
	}

	@Override
	public void execute(AccountData data) {
		for (CurrencyBalance balance : data.getBalances()) {
			// Each balance is valued at its own currency's rate.
			double fxRate = balance == null ? 0 : CurrencyConverter.getRate(balance.getCurrency());
			// The negated comparison also skips a NaN product. For example, 0.005 at a rate of 1.0
			// falls below 0.01 and is skipped.
			if (balance == null || !(balance.getAmount() * fxRate >= 0.01)
					|| "BASE".equals(balance.getCurrency()))
				continue;
			WithdrawRequest request = new WithdrawRequest(data.getAccount().getAccountId(),
					"Core", data.getAccount().getAccountName(), balance.getCurrency(),
					balance.getAmount(), withdrawType);
			StringUtils.info("Withdraw " + request);
			// One request is submitted per qualifying balance, so an account holding three
			// currencies can produce three withdrawals.
			WithdrawalManager.getAccountService().submit(request);
		}
	}
}
