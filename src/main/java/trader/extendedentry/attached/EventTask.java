package trader.extendedentry.attached;

import trader.extendedentry.attached.AttachedOrdersEvent.Type;

/**
 * A controller event as the entry panels see it: a new parent or a checked order changes the
 * selection, expanding or a resize request the expansion, new orders the tradable state, changed
 * attributes the child prices, a mode change the OCA state.
 */
class EventTask extends StateEvent
{
	final AttachedOrdersController controller;

	EventTask(AttachedOrdersController controller, Type type, EntryType entryType)
	{
		super(kindOf(type), entryType);
		this.controller = controller;
	}

	/**
	 * Folds a controller event type into one of the five state changes the panels handle. Any
	 * other type passes through unchanged.
	 */
	private static Type kindOf(Type type)
	{
		switch (type)
		{
			case PARENT_ORDER:
			case ORDER_CHECKED_STATE:
				return Type.SELECTION_STATE_CHANGED;
			case EXPAND:
			case RESIZE_REQUEST:
				return Type.EXPANSION_STATE_CHANGED;
			case NEW_ORDER:
				return Type.TRADABLE_STATE_CHANGED;
			case ORDER_ATTRIBUTE:
				return Type.CHILD_PRICES_CHANGED;
			case MODE_CHANGED:
				return Type.OCA_STATE_CHANGED;
			default:
				return type;
		}
	}
}
