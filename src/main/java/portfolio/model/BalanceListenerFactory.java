package portfolio.model;

import jalrotor.def.AccountSpec;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import jutils.ListenerRegistry;

/**
 * Feeds an account's balances to the planner's balance listeners, now and after each change.
 */
class BalanceListenerFactory implements ListenerRegistry.Source<AccountSpec, AccountData> {
    final InvestmentPlanner planner;

    BalanceListenerFactory(InvestmentPlanner planner) {
        this.planner = planner;
    }

    @Override
    public void start(AccountSpec spec, ListenerRegistry<AccountSpec, AccountData> registry) {
        Runnable fire = () -> registry.fire(spec, ClientContext.getInstance().getAccountContext().getAccountData(spec));
        // Fires on each account change; the listener is not removed here.
        ClientContext.getInstance().getAccountContext().addChangeListener(fire);
        // Also fires once soon on the event thread, so listeners get the current data without
        // waiting for a change.
        SwingUtilities.invokeLater(fire);
    }
}
