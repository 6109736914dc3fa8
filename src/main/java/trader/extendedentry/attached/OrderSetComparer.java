/*
 * Tracks whether a parent order's attached order ids and position ids have changed. resetTracking
 * clears both stored sets and registers id collectors, which receive this comparer, on the
 * parent's events. isSnapshotStable gathers the current ids into fresh sets and compares them with
 * the stored ones. It returns true only when both sets match and the SnapshotListener, given the
 * hedge state, leaves its flag unset. Call resetTracking first to set the baseline.
 */
package trader.extendedentry.attached;

import java.util.HashSet;
import java.util.Set;

import feature.details.common.HedgeState;

import jclient.Order;

import jutils.Flag;

public class OrderSetComparer
{
	private final Set<Long>	orderIds	= new HashSet<Long>();
	private final Set<Long>	positionIds	= new HashSet<Long>();

	public void resetTracking(Order parentOrder)
	{
		orderIds.clear();
		parentOrder.getEvents().addListener(new OrderIdCollector(this));
		positionIds.clear();
		parentOrder.getEvents().addCallback(new PositionIdCollector(this));
	}

	public boolean isSnapshotStable(Order parentOrder, HedgeState hedgeState)
	{
		final Set<Long> currentOrderIds = new HashSet<Long>();
		final Set<Long> currentPositionIds = new HashSet<Long>();

		parentOrder.getEvents().addListener(new OrderIdSnapshot(this, currentOrderIds));

		parentOrder.getEvents().addCallback(new PositionIdSnapshot(this, currentPositionIds));

		boolean valid = orderIds.equals(currentOrderIds) && positionIds.equals(currentPositionIds);

		if (valid)
		{
			final Flag visited = new Flag();
			final SnapshotListener listener = new SnapshotListener(this, visited, hedgeState);

			parentOrder.getEvents().addListener(listener);
			parentOrder.getEvents().addCallback(listener);

			valid = !visited.get();
		}

		return valid;
	}

	/**
	 * Static accessors that let the collector classes in this package reach the stored sets.
	 */
	static Set<Long> orderIdsOf(OrderSetComparer comparer)
	{
		return comparer.orderIds;
	}

	static Set<Long> positionIdsOf(OrderSetComparer comparer)
	{
		return comparer.positionIds;
	}
}
