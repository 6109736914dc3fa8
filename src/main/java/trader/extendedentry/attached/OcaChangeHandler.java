/*
 * Copies the OCA type picked in a section's combo into the controller's parent order, then fires
 * MODE_CHANGED.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jfix.OCAType;

import trader.extendedentry.attached.AttachedOrdersEvent.Type;

/**
 * Takes the OCA type chosen into the parent order.
 */
class OcaChangeHandler implements ActionListener
{
	final AttachedEntry entry;

	OcaChangeHandler(AttachedEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		AttachedOrdersController controller = AttachedEntry.entryModelOf(entry);
		OCAType chosen = (OCAType) AttachedEntry.ocaComboOf(entry).getSelectedItem();
		// Skips when there is no parent, nothing is selected, or the choice equals the parent's
		// current type, so reselecting fires no event.
		if (controller.getParentOrder() != null && chosen != null && chosen != controller.getParentOrder().getOca())
		{
			controller.getParentOrder().setOca(chosen);
			controller.fireEvent(Type.MODE_CHANGED);
		}
	}
}
