package portfolio.model;

import java.util.ArrayList;

import portfolio.model.ModelsInvestmentInstance.ActionType;

/**
 * Runs the chosen action on every completed account plan: a cancel drops the plans, anything else
 * closes them, which commits the aggregated orders once the last one is done; closing the models
 * first starts each account model, so that its whole model goes back to the core.
 */
class StartTask implements Runnable {
    final InvestmentPlanner planner;
    final ActionType action;

    StartTask(InvestmentPlanner planner, ActionType action) {
        this.planner = planner;
        this.action = action;
    }

    @Override
    public void run() {
        for (Object plan : new ArrayList<Object>(InvestmentPlanner.getCompletedPlans(planner))) {
            if (action == ActionType.Close && plan instanceof AccountModel) {
                ((AccountModel) plan).start();
            }
            ((AccountPlan) plan).executeAction(action == ActionType.Cancel ? ActionType.Cancel : ActionType.Close);
        }
    }
}
