package trader.extendedentry.attached;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import trader.action.Action;

/**
 * The header of an attached-order section: a toggle that expands and collapses it, titled by the
 * kind and showing the state the controller has for it.
 */
class EntryHeader extends JPanel
{
	private final JToggleButton toggle;

	EntryHeader(Action expandAction, AttachedOrdersController controller, Type kind)
	{
		super(new BorderLayout());
		setOpaque(false);
		toggle = new JToggleButton(expandAction);
		// This text replaces the name the action gave the button.
		toggle.setText(kind.getLabel().getText());
		// Only an EntryType can be expanded; any other kind starts unselected.
		toggle.setSelected(kind instanceof EntryType && controller.isExpanded((EntryType) kind));
		add(toggle, BorderLayout.WEST);
	}

	JToggleButton getToggle()
	{
		return toggle;
	}
}
