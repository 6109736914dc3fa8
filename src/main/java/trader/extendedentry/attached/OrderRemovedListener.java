package trader.extendedentry.attached;

import jclient.Order;

import jutils.Handler;

import trader.extendedentry.attached.AttachedOrdersEvent.Type;

/**
 * Tells the controller's listeners of an order taken off the parent.
 */
class OrderRemovedListener implements Handler<Order>
{
	final AttachedOrdersController controller;

	OrderRemovedListener(AttachedOrdersController controller)
	{
		this.controller = controller;
	}

	@Override
	public void handle(Order order)
	{
		// A removal is reported as a check-state change, which the panels treat as a selection
		// change.
		controller.fireEvent(Type.ORDER_CHECKED_STATE);
	}
}
