package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.Action;

/**
 * The warning's link: switches the attached orders to the extended mode.
 */
class WarningAction extends Action
{
	final AttachedEntry entry;

	WarningAction(AttachedEntry entry, String text)
	{
		super(text);
		this.entry = entry;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Leaves the mode switch, and everything that follows from it, to the controller.
		AttachedEntry.entryModelOf(entry).onModeChanged();
	}
}
