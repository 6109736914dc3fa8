/*
 * Shows one order attribute as a "name: value" label pair and turns mouse clicks into order
 * events. show sets the row context and both texts, while refresh only swaps the context. The
 * click handler reads whichever context was set last, and sends an ORDER event on a left click or
 * a CONTRACT event on a right click to the listener given at construction.
 */
package feature.inline;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import feature.details.common.RowContext;
import feature.details.order.OrderException;
import feature.details.order.SelectorEntry;
import feature.details.order.ui.OrderContext;
import feature.details.order.ui.OrderEvent;
import feature.details.order.ui.OrderEventListener;
import feature.details.order.ui.OrderModel;

import jutils.StringUtils;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.StateHolder;

/**
 * One attribute of the order shown in an inline view: its name and value. A click shows the
 * order, a right click its contract.
 */
class AttributeItem extends OrderContext {

  private final JLabel nameLabel = new JLabel();
  private final JLabel valueLabel = new JLabel();
  /**
   * Null until show or refresh runs; clicks before that are ignored.
   */
  private RowContext context;

  AttributeItem(OrderEventListener listener) {
    setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    setOpaque(false);
    add(nameLabel);
    add(valueLabel);
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (context == null) {
          return;
        }
        // Any button other than the right one counts as an order click.
        boolean contract = SwingUtilities.isRightMouseButton(e);
        try {
          listener.onOrderEvent(new OrderEvent(contract ? OrderEvent.CONTRACT : OrderEvent.ORDER,
              context.getOrder(), AttributeItem.this, context.getInstrument()));
        } catch (OrderException ex) {
          // A listener failure is logged, so the exception does not leave the mouse handler.
          StringUtils.logError(ex);
        }
      }
    });
  }

  String getText() {
    return nameLabel.getText() + " " + valueLabel.getText();
  }

  void show(RowContext rowContext, Attribute attribute) {
    this.context = rowContext;
    nameLabel.setText(nameOf(attribute) + ":");
    String value;
    // Algo attributes and the three holder types format their own text; any other attribute is
    // formatted by the row context.
    if (attribute instanceof AlgoAttribute) {
      value = ((AlgoAttribute) attribute).getText();
    } else if (attribute instanceof StateHolder) {
      value = ((StateHolder) attribute).getText();
    } else if (attribute instanceof SideHolder) {
      value = ((SideHolder) attribute).getText();
    } else if (attribute instanceof ExchangeHolder) {
      value = ((ExchangeHolder) attribute).getText();
    } else {
      value = rowContext.getDisplayText(attribute);
    }
    // A null value shows as an empty label rather than "null".
    valueLabel.setText(value == null ? "" : value);
  }

  /** The attribute's name in words, e.g. "Stock ref price"; a holder's name without "Holder". */
  static String nameOf(Attribute attribute) {
    String name = attribute.getDescription().replaceAll("Holder$", "");
    // Descriptions with a space pass unchanged; camel case is split and lowered after the first
    // letter, e.g. "StockRefPrice" gives "Stock ref price" and "SideHolder" gives "Side". An empty
    // name is returned as is.
    return name.isEmpty() || name.contains(" ") ? name : name.charAt(0) + name.substring(1).replaceAll("([A-Z])", " $1").toLowerCase();
  }

  @Override
  public void refresh(RowContext rowContext, SelectorEntry entry, OrderModel order) {
    // Only the context changes; the labels keep the text from the last show call.
    this.context = rowContext;
  }
}
