package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The rows of an attached-order section, one per order of its kind.
 */
class EntryTable extends JPanel
{
	private final AttachedEntry entry;
	private final List<OrderEntry> shown = new ArrayList<>();

	EntryTable(AttachedEntry entry)
	{
		this.entry = entry;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setOpaque(false);
	}

	/** True when the row is in the table. */
	boolean includes(OrderEntry row)
	{
		// Checked with List.contains, which goes through the rows one by one.
		return shown.contains(row);
	}

	/** Shows the rows the controller has for the section's kind. */
	void refreshRows()
	{
		removeAll();
		shown.clear();
		Type kind = AttachedEntry.entryKindOf(entry);
		// Only an EntryType kind has rows; any other kind leaves the table empty.
		if (kind instanceof EntryType)
		{
			for (OrderEntry row : AttachedEntry.entryModelOf(entry).getEntries((EntryType) kind))
			{
				// Each row is refreshed before its panel is added.
				OrderEntry.refresh(row);
				shown.add(row);
				add(OrderEntry.getPanel(row));
			}
		}
		revalidate();
		repaint();
	}

	void reset()
	{
		// Unlike refreshRows, this does not revalidate or repaint.
		removeAll();
		shown.clear();
	}
}
