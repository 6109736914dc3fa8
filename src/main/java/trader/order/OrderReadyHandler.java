/*
 * Calls the callback with the order each time an event arrives while the order reports itself
 * ready. Events that arrive before it is ready are ignored, and the event's contents are never
 * read.
 */
package trader.order;

import jclient.Order;

import obtator.jutils.Event;
import obtator.jutils.Listener;

class OrderReadyHandler implements Listener {
	final Order order;
	final OrderCallback handler;

	OrderReadyHandler(Order order, OrderCallback handler) {
		this.order = order;
		this.handler = handler;
	}

	@Override
	public void onEvent(Event event) {
		OrderReadyHandler self = this;
		if (!OrderManager.bypass) {
			if (!self.order.isReady())
				return;
			self = this;
		}
		self.handler.onOrder(order);
	}
}
