package trader.extendedentry.attached;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.Order;

import qmor.ap.Listener;
import qmor.ap.ViewHost;

import trader.common.hotkey.HotkeyManager;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The attached-orders section of an order entry: one panel for each kind of attached order the
 * parent is offered; it runs the panels' transitions at once.
 */
public class AttachedOrdersSection extends JPanel implements ViewHost
{
	private final AttachedOrdersController controller;
	private final List<AttachedEntry> entries = new ArrayList<>();

	public AttachedOrdersSection(HotkeyManager hotkeyManager)
	{
		controller = new AttachedOrdersController(null, hotkeyManager);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	}

	public AttachedOrdersController getController()
	{
		return controller;
	}

	public List<AttachedEntry> getEntries()
	{
		return entries;
	}

	/** Shows the attached orders of the parent. */
	public void setParent(Order parent)
	{
		// The old panels are destroyed before the controller gets the new parent.
		for (AttachedEntry entry : entries)
			entry.destroy();
		entries.clear();
		removeAll();
		controller.setParentOrder(parent);
		Font font = FontSettings.defaultFont();
		// There is one panel per active type, in the order the controller gives, each with the
		// default font and the popup style.
		for (EntryType type : controller.getActiveTypes())
		{
			AttachedEntry entry = new AttachedEntry(controller, type, font, WintabColorSchemaStyle.POPUP);
			entries.add(entry);
			add(entry);
		}
		// Children were removed and added at run time, so the layout and paint must be redone.
		revalidate();
		repaint();
	}

	@Override
	public void fire(Listener[] listeners)
	{
		for (Listener l : listeners)
			l.fired(this);
	}

	@Override
	public void animate(Listener collapse, Listener expand)
	{
		// Nothing is animated: collapse runs, then expand, at once and in that order.
		collapse.fired(this);
		expand.fired(this);
	}
}
