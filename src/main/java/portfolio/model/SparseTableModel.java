package portfolio.model;

import jalrotor.models.ResultCallback;

import portfolio.model.ModelsInvestmentInstance.ActionType;

/**
 * Ends an account model's plan once its close transfers are done; a failed transfer cancels.
 */
class SparseTableModel implements ResultCallback<Boolean> {
    final AccountModel account;
    final ActionType action;

    SparseTableModel(AccountModel account, ActionType action) {
        this.account = account;
        this.action = action;
    }

    @Override
    public void execute(Boolean done) {
        AccountModel.getOwner(account).onPlanDone(account, Boolean.TRUE.equals(done) ? action : ActionType.Cancel);
    }
}
