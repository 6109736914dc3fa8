package trader.extendedentry.attached;

import jclient.ClientSession;

import jutils.Flag;

/**
 * Hides the stop-loss button while no one is signed in (the positions can't be traded).
 */
class SettingsHandler implements jclient.PositionCallback
{
	final AttachedEntry entry;
	private final Flag visible;
	private final ClientSession session;

	SettingsHandler(AttachedEntry entry, Flag visible, ClientSession session)
	{
		this.entry = entry;
		this.visible = visible;
		this.session = session;
	}

	@Override
	public void onPosition(long positionId)
	{
		// This only ever hides the button; a signed-in session leaves the flag as it was.
		if (session.loginManager().getLoginInfo() == null)
			visible.set(false);
	}
}
