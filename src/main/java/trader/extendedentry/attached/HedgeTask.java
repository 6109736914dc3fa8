package trader.extendedentry.attached;

import trader.order.HedgeListener;

/**
 * The hedge applied by default to a new parent.
 */
class HedgeTask extends HedgeHandler
{
	/**
	 * Adds nothing to HedgeHandler: the hedge is attached, then the listener is told.
	 */
	HedgeTask(HedgeListener listener)
	{
		super(listener);
	}
}
