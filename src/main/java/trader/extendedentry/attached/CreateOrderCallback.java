package trader.extendedentry.attached;

import jclient.ClientContext;
import jclient.Order;

import trader.order.OrderCallback;

/**
 * Keeps a newly created stop loss among the session's orders, where the parent's group finds it.
 */
class CreateOrderCallback implements OrderCallback
{
	@Override
	public void onOrder(Order order)
	{
		// The order is added as given, whatever its kind.
		ClientContext.getInstance().getOrderManager().add(order);
	}
}
