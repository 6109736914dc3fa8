package trader.extendedentry.attached;

import trader.common.tag.LabelTag;

/**
 * Profit takers: limit orders on the other side, closing the parent's position at a gain.
 */
class ProfitTakerType extends EntryType
{
	ProfitTakerType()
	{
		// Id 1. Side dependent, like stop losses.
		super(1, new LabelTag("Profit Taker"), true);
	}
}
