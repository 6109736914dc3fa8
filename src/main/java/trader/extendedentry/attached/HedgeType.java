package trader.extendedentry.attached;

import trader.common.tag.LabelTag;

/**
 * Hedges: orders that offset the parent's risk (delta, beta, currency).
 */
class HedgeType extends EntryType
{
	HedgeType()
	{
		// Id 3. Hedges do not depend on the parent's side.
		super(3, new LabelTag("Hedge"), false);
	}

	/** Without hedging offered, the hedge panel shows a warning instead of its orders. */
	@Override
	public boolean needsWarning()
	{
		return true;
	}
}
