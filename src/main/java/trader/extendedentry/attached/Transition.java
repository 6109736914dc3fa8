package trader.extendedentry.attached;

import qmor.ap.Listener;
import qmor.ap.ViewHost;

/**
 * Expands or collapses a section's content when fired, then calls back.
 */
class Transition implements Listener
{
	private final ExpandablePanel panel;
	private final Listener callback;
	private final boolean collapse;

	Transition(ExpandablePanel panel, Listener callback, boolean collapse)
	{
		this.panel = panel;
		this.callback = callback;
		this.collapse = collapse;
	}

	@Override
	public void fired(ViewHost host)
	{
		// Jumps straight to the end state, 0 or 1. The callback runs only after the height is set.
		panel.setProgress(collapse ? 0 : 1);
		callback.fired(host);
	}
}
