package trader.extendedentry.attached;

import jclient.Order;

import trader.order.OrderFilter;

/**
 * Keeps the attached orders that can be sent: with a contract and a size.
 */
class OrderFilterImpl implements OrderFilter
{
	@Override
	public boolean accepts(Order order)
	{
		// A missing contract, or a quantity of zero or less, keeps the order out.
		return order.getInstrument() != null && order.getQuantity() > 0;
	}
}
