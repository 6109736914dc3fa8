/*
 * Listener fired when a section's expansion finishes; it hands its entry to
 * AttachedEntry.onExpanded and ignores the view host.
 */
package trader.extendedentry.attached;

import qmor.ap.Listener;
import qmor.ap.ViewHost;

/**
 * Finishes a section's expansion.
 */
class ExpandCallback implements Listener
{
	final AttachedEntry entry;

	ExpandCallback(AttachedEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public void fired(ViewHost host)
	{
		AttachedEntry.onExpanded(entry);
	}
}
