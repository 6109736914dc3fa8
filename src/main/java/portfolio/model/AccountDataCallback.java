/*
 * Applies an asynchronous account-data result to a ModelInvestmentPlanner. A null result marks the
 * planner's shared request status as failed. Once that status reports done, the handler stops.
 * Otherwise it stores the data, logs which of the two inputs (account data and model data) are now
 * present, and lets the planner decide whether it can go on.
 */
package portfolio.model;

import jalrotor.models.DataHandler;

class AccountDataCallback implements DataHandler<AccountData> {
	final ModelInvestmentPlanner planner;

	AccountDataCallback(ModelInvestmentPlanner planner) {
		this.planner = planner;
	}

	@Override
	public void execute(AccountData data) {
		if (data == null) {
			// Fail is called before the done check, so the check sees a null reply as a failure.
			ModelInvestmentPlanner.getRequestStatus(planner).fail();
		}
		if (ModelInvestmentPlanner.getRequestStatus(planner).isDone())
			return;
		ModelInvestmentPlanner.setAccountData(planner, data);
		ModelInvestmentPlanner.log(planner, "on data %s m_accountData = %s m_modelData  = %s", new Object[] {
            data == null ? "NULL" : data.getAccount(),
            Boolean.valueOf(ModelInvestmentPlanner.getAccountData(planner) != null),
            Boolean.valueOf(ModelInvestmentPlanner.getModelData(planner) != null)
        });
		// The planner is told on every stored reply, so it must itself check that both inputs are
		// present.
		planner.onDataReceived();
	}
}
