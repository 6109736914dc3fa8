package trader.extendedentry.attached;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import trader.common.tag.Tag;

/**
 * A row of an attached-order list: the order with the check box that attaches it to the parent.
 */
public class OrderEntry
{
	private final EntryType type;
	private final Order order;
	private final JCheckBox checkBox;
	private final JLabel text = new JLabel();
	private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
	private boolean detached;

	public OrderEntry(AttachedOrdersController controller, Tag label, EntryType type, Order order)
	{
		this.type = type;
		this.order = order;
		// Without a controller the box starts checked. With one, it starts checked only when a
		// parent exists and already holds the order.
		checkBox = new JCheckBox(label.getText(), controller == null || controller.getParentOrder() != null
				&& controller.getParentOrder().getAttachedOrders().contains(order));
		if (controller != null)
			checkBox.addActionListener(e -> controller.applyOrderChange(order, type, checkBox.isSelected()));
		panel.setOpaque(false);
		panel.add(checkBox);
		panel.add(text);
		// Fills in the text now so the row never shows empty.
		refresh(this);
	}

	public OrderEntry(AttachedOrdersController controller, EntryType type, Order order)
	{
		this(controller, type.getLabel(), type, order);
	}

	public Order getOrder()
	{
		return order;
	}

	public EntryType getType()
	{
		return type;
	}

	public JCheckBox getCheckBox()
	{
		return checkBox;
	}

	/** Takes the row out of its list; a queued refresh then leaves it alone. */
	public void detach()
	{
		// The flag is only ever set, never cleared, so a detached row stays detached.
		detached = true;
	}

	static JPanel getPanel(OrderEntry entry)
	{
		return entry.panel;
	}

	static boolean isDetached(OrderEntry entry)
	{
		return entry.detached;
	}

	/** Shows the order's side, size, type and price. */
	static void refresh(OrderEntry entry)
	{
		Order o = entry.order;
		// Side '1' reads as BUY and anything else as SELL. Stop types show the stop price; other
		// types show the limit, left out when it is Double.MAX_VALUE.
		entry.text.setText((o.getSide() == '1' ? "BUY " : "SELL ") + o.getQuantity() + " " + o.getOrderType()
				+ (o.getOrderType() != null && o.getOrderType().isStopType() ? " " + o.getStopPrice()
				: o.getLimitPrice() == Double.MAX_VALUE ? "" : " " + o.getLimitPrice()));
	}
}
