/*
 * Handler that sorts each order it is given into one of two lists the caller owns, by matcher.
 */
package trader.extendedentry.attached;

import java.util.List;

import jclient.Order;
import jclient.OrderMatcher;

import jutils.Handler;

/**
 * Sorts attached orders into profit takers and stop losses.
 */
class OrderCollector implements Handler<Order>
{
	private final OrderMatcher profitTaker;
	private final List<Order> profitTakers;
	private final OrderMatcher stopLoss;
	private final List<Order> stopLosses;

	OrderCollector(OrderMatcher profitTaker, List<Order> profitTakers, OrderMatcher stopLoss, List<Order> stopLosses)
	{
		this.profitTaker = profitTaker;
		this.profitTakers = profitTakers;
		this.stopLoss = stopLoss;
		this.stopLosses = stopLosses;
	}

	@Override
	public void handle(Order order)
	{
		// The profit-taker matcher is tried first, so an order matching both lands only in
		// profitTakers; one matching neither is dropped.
		if (profitTaker.matches(order))
			profitTakers.add(order);
		else if (stopLoss.matches(order))
			stopLosses.add(order);
	}
}
