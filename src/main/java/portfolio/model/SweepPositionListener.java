package portfolio.model;

import jalrotor.models.DataListener;

/**
 * With cash sweep on, an account's first position report lets the planner go on.
 */
class SweepPositionListener implements DataListener<PositionUpdate> {
    final InvestmentPlanner planner;

    SweepPositionListener(InvestmentPlanner planner) {
        this.planner = planner;
    }

    @Override
    public void onData(PositionUpdate update) {
        if (InvestmentPlanner.getAccounts(planner).remove(update.getSpec().getAccountId())) {
            InvestmentPlanner.refresh(planner);
        }
    }
}
