package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The stop-loss section's button: adds a new stop loss to the parent.
 */
class ActionButtonHandler implements ActionListener
{
	final AttachedEntry entry;

	ActionButtonHandler(AttachedEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The kind is always stop loss, whichever section's button is pressed.
		AttachedEntry.entryModelOf(entry).onTypeSelected(AttachedOrdersController.STOP_LOSS);
	}
}
