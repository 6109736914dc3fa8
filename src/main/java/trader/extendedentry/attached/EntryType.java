package trader.extendedentry.attached;

import trader.common.tag.Tag;

/**
 * A kind of attached order the controller offers, by its id.
 */
public abstract class EntryType extends Type
{
	private final int id;
	private final boolean sideDependent;

	/**
	 * The id tells the kinds apart: profit takers use 1, stop losses 2, hedges 3.
	 */
	protected EntryType(int id, Tag label, boolean sideDependent)
	{
		super(label);
		this.id = id;
		this.sideDependent = sideDependent;
	}

	public int getId()
	{
		return id;
	}

	/** True for kinds whose orders depend on the parent's side (the action needs a fixed side). */
	public boolean isSideDependent()
	{
		return sideDependent;
	}

	@Override
	public String toString()
	{
		// Lists and combo boxes show the label's text.
		return getLabel().getText();
	}
}
