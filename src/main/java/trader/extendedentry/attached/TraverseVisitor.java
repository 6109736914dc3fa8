/*
 * Traverser visitor that sets each visited JPanel visible and leaves every other component
 * untouched.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.JPanel;

import obtator.trader.common.traverse.Traverser;

/**
 * Shows every row panel of a section's table.
 */
class TraverseVisitor implements Traverser.Visitor
{
	final AttachedEntry entry;

	TraverseVisitor(AttachedEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public void visit(Component component)
	{
		// Nested panels are shown only when the traverser visits them too.
		if (component instanceof JPanel)
			component.setVisible(true);
	}
}
