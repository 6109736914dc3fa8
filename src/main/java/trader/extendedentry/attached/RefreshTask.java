/*
 * Runnable that refreshes one order entry and does nothing once that entry is detached.
 */
package trader.extendedentry.attached;

class RefreshTask implements Runnable
{
	final OrderEntry entryRef;

	RefreshTask(OrderEntry entryRef)
	{
		this.entryRef = entryRef;
	}

	@Override
	public void run()
	{
		if (OrderEntry.isDetached(entryRef))
		{
			return;
		}

		OrderEntry.refresh(entryRef);
	}

}
