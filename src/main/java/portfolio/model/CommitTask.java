/*
 * Holds an aggregator and the chosen action. run() logs each order with the "I" instance-number
 * prefix the planners use, then passes it to the client's order manager with null as the second
 * argument.
 */
package portfolio.model;

import jclient.ClientContext;
import jclient.Order;

import jutils.StringUtils;

import portfolio.model.ModelsInvestmentInstance.ActionType;

/**
 * Transmits the aggregated orders unless the plan was cancelled or its models closed.
 */
class CommitTask implements Runnable {
    final OrderAggregator aggregator;
    final ActionType action;

    CommitTask(OrderAggregator aggregator, ActionType action) {
        this.aggregator = aggregator;
        this.action = action;
    }

    @Override
    public void run() {
        // Both checks happen before any order goes out, so a cancel or a closing context stops the
        // whole batch, not part of it.
        if (action == ActionType.Cancel || OrderAggregator.contextOf(aggregator).isClosing()) {
            return;
        }
        for (Object order : OrderAggregator.transmittedOrdersOf(aggregator)) {
            StringUtils.info("I" + OrderAggregator.contextOf(aggregator).getInstanceNumber() + " commit " + order);
            ClientContext.getInstance().getOrderManager().transmit((Order) order, null);
        }
    }
}
