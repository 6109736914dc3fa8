package trader.extendedentry.attached;

import jclient.Order;

import trader.order.OrderCallback;

/**
 * Records the ids of the parent's orders as the baseline.
 */
class OrderIdCollector implements OrderCallback
{
	final OrderSetComparer comparer;

	OrderIdCollector(OrderSetComparer comparer)
	{
		this.comparer = comparer;
	}

	@Override
	public void onOrder(Order order)
	{
		// The int id is widened to long to go into the comparer's baseline.
		OrderSetComparer.orderIdsOf(comparer).add((long) order.getId());
	}
}
