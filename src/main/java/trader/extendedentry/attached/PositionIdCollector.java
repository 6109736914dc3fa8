package trader.extendedentry.attached;

import jclient.PositionCallback;

/**
 * Records the ids of the parent's positions as the baseline.
 */
class PositionIdCollector implements PositionCallback
{
	final OrderSetComparer comparer;

	PositionIdCollector(OrderSetComparer comparer)
	{
		this.comparer = comparer;
	}

	@Override
	public void onPosition(long positionId)
	{
		// Adds to the comparer's own baseline, which is kept across calls, not to a fresh
		// collection.
		OrderSetComparer.positionIdsOf(comparer).add(positionId);
	}
}
