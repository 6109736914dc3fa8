package portfolio.model;

/**
 * Drops the planner's account subscriptions when it closes.
 */
class CloseTask implements Runnable {
    final InvestmentPlanner planner;

    CloseTask(InvestmentPlanner planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        // After this, the planner's account listeners no longer receive balances.
        InvestmentPlanner.getAccountListeners(planner).clear();
    }
}
