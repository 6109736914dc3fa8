package trader.extendedentry.attached;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The content of an attached-order section: as tall as its content times the expansion progress
 * (0 collapsed, 1 expanded).
 */
class ExpandablePanel extends JPanel
{
	private final AttachedOrdersController controller;
	private final Type kind;
	private boolean expanded;
	private double progress;

	ExpandablePanel(AttachedOrdersController controller, Type kind)
	{
		this.controller = controller;
		this.kind = kind;
	}

	boolean isExpanded()
	{
		return expanded;
	}

	void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}

	void setProgress(double progress)
	{
		this.progress = progress;
		// At zero progress the panel is hidden, so it takes no room in the layout.
		setVisible(progress > 0);
		// Makes the parent lay out again with the new preferred height.
		revalidate();
	}

	double getProgress()
	{
		return progress;
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();
		// For example, content 200 px tall at progress 0.25 asks for 50 px. The width stays the
		// content's width.
		return new Dimension(size.width, (int) Math.round(size.height * progress));
	}

	/** Drops the content. */
	void release()
	{
		removeAll();
	}
}
