package portfolio.model;

import jalrotor.def.AccountSpec;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import jutils.ListenerRegistry;

/**
 * Feeds an account's positions to the planner's position listeners, now and after each change until
 * the planner closes.
 */
class PositionListenerFactory implements ListenerRegistry.Source<AccountSpec, PositionUpdate> {
    final InvestmentPlanner planner;

    PositionListenerFactory(InvestmentPlanner planner) {
        this.planner = planner;
    }

    @Override
    public void start(AccountSpec spec, ListenerRegistry<AccountSpec, PositionUpdate> registry) {
        Runnable fire = new Runnable() {
            @Override
            public void run() {
                // a closed planner's subscription ends at the next change
                if (planner.isClosing()) {
                    ClientContext.getInstance().getAccountContext().removeChangeListener(this);
                } else {
                    registry.fire(spec,
                            new PositionUpdate(spec, ClientContext.getInstance().getAccountContext().getQuantities(spec)));
                }
            }
        };
        ClientContext.getInstance().getAccountContext().addChangeListener(fire);
        SwingUtilities.invokeLater(fire);
    }
}
