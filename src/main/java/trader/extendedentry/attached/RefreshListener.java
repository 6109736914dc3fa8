package trader.extendedentry.attached;

import qmor.ap.Listener;
import qmor.ap.ViewHost;

/**
 * Shows a section's rows anew, then tells the next listener.
 */
class RefreshListener implements Listener
{
	final AttachedEntry entry;
	private final Listener next;

	RefreshListener(AttachedEntry entry, Listener next)
	{
		this.entry = entry;
		this.next = next;
	}

	@Override
	public void fired(ViewHost host)
	{
		// The rows are refreshed before the next listener runs, so it sees them current.
		AttachedEntry.tableViewOf(entry).refreshRows();
		next.fired(host);
	}
}
