/*
 * Wraps one controller event as a Runnable so it can be delivered later; run passes the stored
 * controller, event type and entry type to the controller's static fireEventOn.
 */
package trader.extendedentry.attached;

import trader.extendedentry.attached.AttachedOrdersEvent.Type;

/**
 * Delivers a controller event to its listeners when run.
 */
class AttachedOrdersEventTask implements Runnable
{
	final AttachedOrdersController controller;
	final Type type;
	final EntryType entryType;

	AttachedOrdersEventTask(AttachedOrdersController controller, Type type, EntryType entryType)
	{
		this.controller = controller;
		this.type = type;
		this.entryType = entryType;
	}

	@Override
	public void run()
	{
		// The fields are final, so running the task twice delivers the same event twice.
		AttachedOrdersController.fireEventOn(controller, type, entryType);
	}
}
