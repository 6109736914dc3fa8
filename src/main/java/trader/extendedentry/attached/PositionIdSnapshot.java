/*
 * Callback that adds each reported position id to the caller's set, the position counterpart of
 * OrderIdSnapshot; a repeated id is stored once.
 */
package trader.extendedentry.attached;

import java.util.Set;

import jclient.PositionCallback;

/**
 * Collects the ids of the parent's positions now.
 */
class PositionIdSnapshot implements PositionCallback
{
	final OrderSetComparer comparer;
	private final Set<Long> ids;

	PositionIdSnapshot(OrderSetComparer comparer, Set<Long> ids)
	{
		this.comparer = comparer;
		this.ids = ids;
	}

	@Override
	public void onPosition(long positionId)
	{
		ids.add(positionId);
	}
}
