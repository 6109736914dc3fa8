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

	@Override
	public void onEvent(Object event)
	{
		if (event instanceof StateEvent)
			AttachedEntry.handleEvent(entry, (StateEvent) event);
	}
}
