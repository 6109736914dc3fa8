package feature.inline;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.details.common.AttributePredicate;
import feature.details.common.RowContext;
import feature.details.order.ui.DisplayStyle;
import feature.details.order.ui.OrderContext;
import feature.details.order.ui.OrderEventListener;
import feature.ui.popup.PopupWindow;

import jclient.Instrument;
import jclient.Order;
import jclient.OrderEntry;

import jfix.FixOrderState;

import jtable.basic.JtsTable;
import jtable.layout.InlineColumn;

import norrivio.Attribute;

/**
 * What an inline view's list and toolbar share: the model, the items of the row context's
 * attributes, the table the view is shown in, and the popups its items open.
 */
public class InlineActions {

  private final InlineModel model;
  /**
   * There is one item per attribute class, reused across calls. Two attributes of one class in a
   * context share a single item, which ends up showing the later one.
   */
  private final Map<Class<?>, AttributeItem> items = new HashMap<>();
  private final OrderEventListener eventListener = new InlineOrderListener(this, null);
  private InlineItemList list;
  private InlineColumn column;
  private boolean suppressed;
  private PopupWindow popup;
  /**
   * The text of the last popup, kept after that popup is closed.
   */
  private String lastShown;

  public InlineActions(InlineModel model) {
    this.model = model;
  }

  public InlineModel getModel() {
    return model;
  }

  public InlineModel getInlineModel() {
    return model;
  }

  public void setList(InlineItemList list) {
    this.list = list;
  }

  public InlineItemList getList() {
    return list;
  }

  /**
     * Lets go of the items and popup; no more events are shown.
     */
  public void release() {
    // Stays set for good: no later event is shown and focus transfer is refused.
    suppressed = true;
    items.clear();
    list = null;
    if (popup != null) {
      popup.close();
    }
  }

  public void setColumn(InlineColumn column) {
    this.column = column;
  }

  public JtsTable getTable() {
    return column == null ? null : column.getTable();
  }

  public DisplayStyle getDisplayStyle() {
    return DisplayStyle.COMPACT;
  }

  /**
     * The row of the table showing the model's order, or null.
     */
  OrderEntry findRow() {
    RowContext context = model.getRowContext();
    // With no column or no row context there is nothing to match.
    if (column == null || context == null) {
      return null;
    }
    // Returns the first row whose order the context matches, in table order.
    for (OrderEntry row : column.getRows()) {
      if (context.matchesOrder(row.getOrder())) {
        return row;
      }
    }
    return null;
  }

  /**
     * Selects the view's row in the table, later on the event thread.
     */
  public void activate() {
    OrderEntry row = findRow();
    if (row != null && getTable() != null) {
      // Deferred so the selection happens on the event thread.
      SwingUtilities.invokeLater(new SelectRowTask(this, row, getTable()));
    }
  }

  public boolean isFocusTransferAllowed(Component current) {
    return !suppressed;
  }

  /**
     * A preview is possible while the order is not transmitted yet.
     */
  public boolean canPreview() {
    RowContext context = model.getRowContext();
    // Only state N counts as not yet transmitted, and no row context means no preview.
    return context != null && context.getState() == FixOrderState.N;
  }

  /**
     * Hides the row's inline view.
     */
  public void hide() {
    OrderEntry row = findRow();
    if (row != null) {
      // findRow returned a row, so column is set here.
      column.hideView(row);
    }
  }

  /**
     * The items of the row context's attributes the filter accepts (the inline filter when null),
     * reusing the item of an attribute class shown before.
     */
  public List<OrderContext> collectItems(AttributePredicate filter) {
    List<OrderContext> result = new ArrayList<>();
    RowContext context = model.getRowContext();
    if (context == null) {
      // No row context gives an empty list, not null.
      return result;
    }
    // A fresh default filter is made on each call where the caller passes none.
    AttributePredicate accept = filter != null ? filter : new AttributeFilter();
    for (Attribute attribute : context.getAttributes()) {
      if (accept.accept(attribute)) {
        AttributeItem item = items.computeIfAbsent(attribute.getClass(), c -> new AttributeItem(eventListener));
        item.show(context, attribute);
        // The style is applied again on every call, since the item may be reused.
        OrderContext.applyStyle(item, getDisplayStyle());
        result.add(item);
      }
    }
    return result;
  }

  public String getLastShown() {
    return lastShown;
  }

  private void showPopup(JComponent component, String text) {
    lastShown = text;
    // Only one popup is open at a time.
    if (popup != null) {
      popup.close();
    }
    // The text is wrapped as HTML for the popup.
    popup = new PopupWindow(component, "<html>" + text + "</html>");
    popup.show();
  }

  static void showOrderInline(InlineActions actions, JComponent component, Order order) {
    // An order without an instrument shows an empty symbol.
    actions.showPopup(component, "Order " + order.getId() + ": " + order.getQuantity() + " "
        + (order.getInstrument() == null ? "" : order.getInstrument().getSymbol()) + " " + order.getState());
  }

  static void showContractInline(InlineActions actions, Instrument contract, JComponent component) {
    actions.showPopup(component, contract.getSymbol() + " @" + contract.getExchange());
  }

  static boolean isSuppressed(InlineActions actions) {
    return actions.suppressed;
  }
}
