/*
 * Panel showing a coloured label and then a button built from the action, laid out left to right
 * with 4-pixel gaps.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.action.Action;

/**
 * A warning text followed by the link that resolves it.
 */
class WarningLabel extends JPanel
{
	WarningLabel(String text, Color color, Action action)
	{
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		JLabel label = new JLabel(text);
		label.setForeground(color);
		add(label);
		JButton link = new JButton(action);
		// No painted border and no filled background make the button read as a link.
		link.setBorderPainted(false);
		link.setContentAreaFilled(false);
		add(link);
	}
}
