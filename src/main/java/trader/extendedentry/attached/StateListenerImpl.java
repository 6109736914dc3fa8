package trader.extendedentry.attached;

/**
 * Hands the controller's state events to its entry panel.
 */
class StateListenerImpl implements StateListener
{
	final AttachedEntry entry;

	StateListenerImpl(AttachedEntry entry)
	{
		this.entry = entry;
	}

	/**
	 * An expansion change is told as a selection change first, which runs the panel's transition
	 * where a view host animates it, and then as itself, which shows the rows.
	 */
	@Override
	public void onEvent(Object event)
	{
		// Any other event on the tab channel is ignored.
		if (!(event instanceof StateEvent))
			return;
		StateEvent state = (StateEvent) event;
		// The order matters: the selection pass must run first, so the transition starts before
		// the rows are shown.
		if (state.getKind() == AttachedOrdersEvent.Type.EXPANSION_STATE_CHANGED)
			AttachedEntry.handleEvent(entry, new StateEvent(AttachedOrdersEvent.Type.SELECTION_STATE_CHANGED, state.getType()));
		AttachedEntry.handleEvent(entry, state);
	}
}
