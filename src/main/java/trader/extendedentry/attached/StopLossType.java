package trader.extendedentry.attached;

import trader.common.tag.LabelTag;

/**
 * Stop losses: stop orders on the other side, closing the parent's position at a loss.
 */
class StopLossType extends EntryType
{
	StopLossType()
	{
		// Id 2. Side dependent, like profit takers.
		super(2, new LabelTag("Stop Loss"), true);
	}
}
