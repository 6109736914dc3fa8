package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Order;

import syvivio.AttachedOrderStrategy;

import trader.extendedentry.EntryAttribute;

/**
 * The rows of each kind of attached order, and the attributes added per parent order.
 */
class EntryMap
{
	/**
	 * Keys are matched by equals and hashCode. A parent order's attributes stay until clear.
	 */
	private final Map<Type, List<OrderEntry>> entries = new HashMap<>();
	private final Map<Order, List<EntryAttribute>> attributes = new HashMap<>();

	/** The kind's rows; an empty list the first time. */
	List<OrderEntry> get(Type type)
	{
		return entries.computeIfAbsent(type, t -> new ArrayList<>());
	}

	/** Detaches and drops every row. */
	void reset()
	{
		// reset empties each list but keeps the lists and the attributes. clear drops both maps
		// without detaching the rows.
		for (List<OrderEntry> list : entries.values())
		{
			for (OrderEntry entry : list)
				entry.detach();
			list.clear();
		}
	}

	void clear()
	{
		entries.clear();
		attributes.clear();
	}

	/**
	 * A row for the order, without a controller (its check box changes nothing): profit takers and
	 * stop losses are both listed under profit takers.
	 */
	void addOrder(Order order, AttachedOrderStrategy strategy)
	{
		get(AttachedOrdersController.PROFIT_TAKER).add(new OrderEntry(null, strategy == null
				? AttachedOrdersController.PROFIT_TAKER.getLabel() : strategy.labelTag(), AttachedOrdersController.PROFIT_TAKER, order));
	}

	void removeOrder(Order order)
	{
		for (List<OrderEntry> list : entries.values())
		{
			list.removeIf(e -> {
				// Rows are matched by the identity of their order, not by equals.
				if (e.getOrder() != order)
					return false;
				e.detach();
				return true;
			});
		}
	}

	List<EntryAttribute> of(Order parent)
	{
		// The same list is returned on every call for a parent, so callers add to it in place.
		return attributes.computeIfAbsent(parent, p -> new ArrayList<>());
	}
}
