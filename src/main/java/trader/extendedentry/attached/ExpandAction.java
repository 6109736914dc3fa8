/*
 * Toggles a section's expansion by flipping the controller's expanded flag for the section's kind;
 * kinds that are not EntryType are left alone.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.Action;

/**
 * Expands a collapsed section and collapses an expanded one.
 */
class ExpandAction extends Action
{
	final AttachedEntry entry;

	ExpandAction(AttachedEntry entry)
	{
		super("");
		this.entry = entry;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Type kind = AttachedEntry.entryKindOf(entry);
		if (kind instanceof EntryType)
		{
			AttachedOrdersController controller = AttachedEntry.entryModelOf(entry);
			// Reads the current flag and stores its negation, so repeated clicks alternate.
			controller.setTypeExpanded((EntryType) kind, !controller.isExpanded((EntryType) kind));
		}
	}
}
