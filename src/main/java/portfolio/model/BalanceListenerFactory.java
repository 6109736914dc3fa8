package portfolio.model;

import jalrotor.def.AccountSpec;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import jutils.ListenerRegistry;

/**
 * Feeds an account's balances to the planner's balance listeners, now and after each change until
 * the planner closes.
 */
class BalanceListenerFactory implements ListenerRegistry.Source<AccountSpec, AccountData> {
    final InvestmentPlanner planner;

    BalanceListenerFactory(InvestmentPlanner planner) {
        this.planner = planner;
    }

    @Override
    public void start(AccountSpec spec, ListenerRegistry<AccountSpec, AccountData> registry) {
        Runnable fire = new Runnable() {
            @Override
            public void run() {
                // a closed planner's subscription ends at the next change
                if (planner.isClosing()) {
                    ClientContext.getInstance().getAccountContext().removeChangeListener(this);
                } else {
                    registry.fire(spec, ClientContext.getInstance().getAccountContext().getAccountData(spec));
                }
            }
        };
        ClientContext.getInstance().getAccountContext().addChangeListener(fire);
        SwingUtilities.invokeLater(fire);
    }
}
