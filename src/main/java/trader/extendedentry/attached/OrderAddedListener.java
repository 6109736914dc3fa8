package trader.extendedentry.attached;

import jclient.Order;

import jutils.Handler;

import trader.extendedentry.attached.AttachedOrdersEvent.Type;

/**
 * Tells the controller's listeners of an order attached to the parent.
 */
class OrderAddedListener implements Handler<Order>
{
	final AttachedOrdersController controller;

	OrderAddedListener(AttachedOrdersController controller)
	{
		this.controller = controller;
	}

	@Override
	public void handle(Order order)
	{
		// Any attached order fires one NEW_ORDER. The order itself is not passed on.
		controller.fireEvent(Type.NEW_ORDER);
	}
}
