package trader.extendedentry.attached;

import feature.details.common.HedgeState;

import jclient.Order;
import jclient.PositionCallback;

import jutils.Flag;

import trader.order.OrderCallback;

/**
 * Flags a snapshot as changed when a hedge order of the parent no longer has the hedge state
 * recorded.
 */
class SnapshotListener implements OrderCallback, PositionCallback
{
	final OrderSetComparer comparer;
	private final Flag visited;
	private final HedgeState hedgeState;

	SnapshotListener(OrderSetComparer comparer, Flag visited, HedgeState hedgeState)
	{
		this.comparer = comparer;
		this.visited = visited;
		this.hedgeState = hedgeState;
	}

	@Override
	public void onOrder(Order order)
	{
		// Orders without a hedge type are skipped. The flag is only ever set, so one mismatch
		// marks the whole snapshot.
		if (order.getHedgeType() != null && HedgeState.of(order) != hedgeState)
			visited.set(true);
	}

	/** Positions carry no hedge state. */
	@Override
	public void onPosition(long positionId)
	{
	}
}
