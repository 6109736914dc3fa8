package trader.extendedentry.attached;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The details a kind of attached order shows next to its title: how many of its orders are
 * attached.
 */
public class TypePanel extends JPanel
{
	private final AttachedOrdersController controller;
	private final EntryType type;
	private final JLabel count = new JLabel();

	public TypePanel(AttachedOrdersController controller, EntryType type)
	{
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.controller = controller;
		this.type = type;
		setOpaque(false);
		add(count);
	}

	/**
	 * Counts the checked boxes on each call, and the text does not follow check changes by itself.
	 * With none checked it reads "0 attached".
	 */
	public void refresh()
	{
		int attached = 0;
		for (OrderEntry entry : controller.getEntries(type))
		{
			if (entry.getCheckBox().isSelected())
				attached++;
		}
		count.setText(attached + " attached");
	}
}
