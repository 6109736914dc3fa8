package portfolio.model;

import java.util.ArrayList;

import portfolio.model.ModelsInvestmentInstance.ActionType;

/**
 * Runs the chosen action on every completed account plan: a cancel drops the plans, anything else
 * closes them, which commits the aggregated orders once the last one is done.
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
            ((AccountPlan) plan).executeAction(action == ActionType.Cancel ? ActionType.Cancel : ActionType.Close);
        }
    }
}
