package trader.extendedentry.attached;

import jclient.Order;

import trader.order.HedgeListener;

/**
 * Attaches a hedge the hedging service made to its parent, then tells the listener.
 */
class HedgeHandler implements HedgeListener
{
	private final HedgeListener listener;

	HedgeHandler(HedgeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onHedge(Order parent, Order hedge)
	{
		// Attach first, so the listener already finds the hedge among the parent's attached
		// orders.
		parent.getAttachedOrders().attach(hedge);
		listener.onHedge(parent, hedge);
	}
}
