package trader.extendedentry.attached;

/**
 * What changed in the attached orders: the controller's events and the state changes the entry
 * panels react to.
 */
public final class AttachedOrdersEvent
{
	public enum Type
	{
		PARENT_ORDER, NEW_ORDER, EXPAND, ORDER_CHECKED_STATE, ORDER_ATTRIBUTE, RESIZE_REQUEST, MODE_CHANGED,
		SELECTION_STATE_CHANGED, EXPANSION_STATE_CHANGED, TRADABLE_STATE_CHANGED, OCA_STATE_CHANGED,
		CHILD_PRICES_CHANGED, CONFLICT_STATE_CHANGED
	}

	/**
	 * Never instantiated; the class only holds the Type enum.
	 */
	private AttachedOrdersEvent()
	{
	}
}
