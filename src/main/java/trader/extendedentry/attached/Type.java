package trader.extendedentry.attached;

import javax.swing.JComponent;

import trader.common.tag.Tag;

/**
 * A kind of attached order as its entry panel shows it: its label, title and extra controls.
 */
public abstract class Type
{
	private final Tag label;

	protected Type(Tag label)
	{
		this.label = label;
	}

	public Tag getLabel()
	{
		return label;
	}

	/** The title shown while the panel is collapsed: the label and how many orders are checked. */
	public String getTitle(AttachedOrdersController controller)
	{
		// Kinds without orders always show the bare label.
		if (!(this instanceof EntryType))
			return label.getText();
		int checked = 0;
		for (OrderEntry entry : controller.getEntries((EntryType) this))
		{
			if (entry.getCheckBox().isSelected())
				checked++;
		}
		// Nothing checked gives an empty title. For example, two checked stop losses read "Stop
		// Loss (2)".
		return checked == 0 ? "" : label.getText() + " (" + checked + ")";
	}

	/** The details panel of the kind, or null when it has none. */
	public TypePanel createPanel(AttachedOrdersController controller, AttachedEntry entry)
	{
		return null;
	}

	/** The controls shown in the header next to the title, or null. */
	public JComponent buildExtra(TypePanel panel)
	{
		// By default the details panel itself is the extra control, and null when there is none.
		return panel;
	}

	/** True for kinds that are only shown with a warning while they are not enabled. */
	public boolean needsWarning()
	{
		return false;
	}

	public boolean isExpandable()
	{
		return true;
	}
}
