/*
 * Handler that takes at most one profit taker and one stop loss from the orders it sees, applying
 * the matching strategy to each before adding it to the caller's list.
 */
package trader.extendedentry.attached;

import java.util.List;

import jclient.Order;
import jclient.OrderMatcher;

import jutils.Handler;

import syvivio.AttachedOrderStrategy;

/**
 * Takes from a hotkey preset the first profit taker and the first stop loss still wanted.
 */
class PresetOrderCollector implements Handler<Order>
{
	private boolean profitTakers;
	private final OrderMatcher profitTaker;
	private final List<Order> orders;
	private boolean stopLosses;
	private final OrderMatcher stopLoss;

	PresetOrderCollector(boolean profitTakers, OrderMatcher profitTaker, List<Order> orders, boolean stopLosses,
			OrderMatcher stopLoss)
	{
		this.profitTakers = profitTakers;
		this.profitTaker = profitTaker;
		this.orders = orders;
		this.stopLosses = stopLosses;
		this.stopLoss = stopLoss;
	}

	@Override
	public void handle(Order order)
	{
		// With profitTakers false from the start, no profit taker is ever taken and such orders go
		// to the stop-loss test.
		if (profitTakers && profitTaker.matches(order))
		{
			AttachedOrderStrategy.PROFIT_TAKER.apply(order);
			orders.add(order);
			// Cleared after the first match, so later profit takers fall through to the stop-loss
			// test.
			profitTakers = false;
		}
		else if (stopLosses && stopLoss.matches(order))
		{
			AttachedOrderStrategy.STOP_LOSS.apply(order);
			orders.add(order);
			stopLosses = false;
		}
	}
}
