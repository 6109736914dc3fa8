package portfolio.model;

import jalrotor.def.AccountSpec;

import jclient.ClientContext;

import trader.cm.AccountContext;

/**
 * Withdraws a model sub-account's cash back to the account's core, one request per currency.
 */
class WithdrawalManager {
    final String currency;

    WithdrawalManager(String currency) {
        this.currency = currency;
    }

    void withdraw(AccountSpec model, int type) {
        getAccountService().requestAccountData(model, new WithdrawalCallback(this, type));
    }

    static AccountContext getAccountService() {
        return ClientContext.getInstance().getAccountContext();
    }
}
