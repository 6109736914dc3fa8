/*
 * A listener that, when fired by a view host, finishes the collapse of the entry it was made with.
 */
package trader.extendedentry.attached;

import qmor.ap.Listener;
import qmor.ap.ViewHost;

/**
 * Finishes a section's collapse.
 */
class CollapseCallback implements Listener
{
	final AttachedEntry entry;

	CollapseCallback(AttachedEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public void fired(ViewHost host)
	{
		// The host argument is not used; only the stored entry decides what collapses.
		AttachedEntry.onCollapsed(entry);
	}
}
