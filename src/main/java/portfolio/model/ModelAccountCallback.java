/*
 * Applies an asynchronous model result to a ModelInvestmentPlanner as its account model. A null
 * result marks the shared request status as failed. Once that status reports done, the handler
 * stops. Otherwise it stores the model through setAccountModel, logs whether account data and
 * model data are present, and notifies the planner.
 */
package portfolio.model;

import jalrotor.models.DataHandler;

class ModelAccountCallback implements DataHandler<ModelData> {
	final ModelInvestmentPlanner planner;

	ModelAccountCallback(ModelInvestmentPlanner planner) {
		this.planner = planner;
	}

	@Override
	public void execute(ModelData data) {
		if (data == null) {
			// Fail is called before the done check, so the check sees a null reply as a failure.
			ModelInvestmentPlanner.getRequestStatus(planner).fail();
		}
		if (ModelInvestmentPlanner.getRequestStatus(planner).isDone())
			return;
		ModelInvestmentPlanner.setAccountModel(planner, data);
		ModelInvestmentPlanner.log(planner, "on data %s m_accountData = %s m_modelData  = %s", new Object[] {
            data == null ? "NULL" : data.getId(),
            Boolean.valueOf(ModelInvestmentPlanner.getAccountData(planner) != null),
            Boolean.valueOf(ModelInvestmentPlanner.getModelData(planner) != null)
        });
		// The planner is notified on each stored reply and decides for itself whether it has all
		// it needs.
		planner.onDataReceived();
	}
}
