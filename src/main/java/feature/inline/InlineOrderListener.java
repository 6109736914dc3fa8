/*
 * Turns order-list events into inline actions: an active order item's event shows that order
 * inline, and a type 5 event shows contract details inline. The event type picks the path, and
 * each path returns early when the data it needs is missing.
 */
package feature.inline;

import feature.details.order.OrderException;
import feature.details.order.ui.ComponentHolder;
import feature.details.order.ui.OrderEvent;
import feature.details.order.ui.OrderEventListener;

import javax.swing.JComponent;

class InlineOrderListener implements OrderEventListener {
  private InlineOrderListener(InlineActions inlineActions) {
    model = inlineActions;
  }

  @Override
  public void onOrderEvent(OrderEvent orderListEvent) throws OrderException {
    if (!InlineModel.testMode) if (orderListEvent.getOrderItem() == null) return;
    int eventType = orderListEvent.getType();
    // Outside test mode, type 5 breaks out of this block to the contract path, type 1 stays here,
    // and any other type ends handling.
    orderEvent: {
      if (!InlineModel.testMode) {
        switch (eventType) {
        default:
          return;

        case 5: // '\005'
          break orderEvent;

        case 1: // '\001'
          break;
        }
        // type 1 goes on only while the order item is not inactive
        eventType = orderListEvent.getOrderItem().isInactive() ? 1 : 0;
      }
      if (eventType != 0)
        return;
      // Without a bound row context there is nothing to show the order against.
      if (!InlineModel.testMode)
        if (model.getInlineModel().getRowContext() == null)
          return;
      InlineActions.showOrderInline(model, orderListEvent.getComponent(), orderListEvent.getOrderItem());
      if (!InlineModel.testMode)
        return;
    }
    if (InlineActions.isSuppressed(model))
      return;
    if (!InlineModel.testMode)
      if (orderListEvent.getContractInfo() == null) {
        return;
      }
    JComponent component = orderListEvent.getComponent();
    // A ComponentHolder is unwrapped so the contract is shown on its content rather than on the
    // holder.
    if (!InlineModel.testMode)
      if (orderListEvent.getComponent() instanceof ComponentHolder)
        component = ((ComponentHolder) orderListEvent.getComponent()).getContent();
    InlineActions.showContractInline(model, orderListEvent.getContractInfo(), component);
  }

  // synthetic constructor
  InlineOrderListener(InlineActions inlineActions, AccessMarker marker) {
    this(inlineActions);
  }

  final InlineActions model;
}
