package trader.extendedentry.attached;

import trader.extendedentry.attached.AttachedOrdersEvent.Type;

/**
 * A state change of the attached orders, for one kind of attached order or (type null) all.
 */
public class StateEvent
{
	private final Type kind;
	private final EntryType type;

	/**
	 * kind says what changed; type is the one kind concerned, or null for all kinds.
	 */
	public StateEvent(Type kind, EntryType type)
	{
		this.kind = kind;
		this.type = type;
	}

	public Type getKind()
	{
		return kind;
	}

	public EntryType getType()
	{
		return type;
	}
}
