/*
 * Callback that adds each reported order's id, widened to long, to the caller's set; an order
 * reported twice is recorded once.
 */
package trader.extendedentry.attached;

import java.util.Set;

import jclient.Order;

import trader.order.OrderCallback;

/**
 * Collects the ids of the parent's orders now.
 */
class OrderIdSnapshot implements OrderCallback
{
	final OrderSetComparer comparer;
	private final Set<Long> ids;

	OrderIdSnapshot(OrderSetComparer comparer, Set<Long> ids)
	{
		this.comparer = comparer;
		this.ids = ids;
	}

	@Override
	public void onOrder(Order order)
	{
		ids.add((long) order.getId());
	}
}
