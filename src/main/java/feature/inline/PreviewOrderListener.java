package feature.inline;

import jclient.Order;

import trader.order.proc.OrderListener;

/**
 * Takes the order the toolbar's preview hands over to the hotkey handler holding the toolbar.
 */
class PreviewOrderListener implements OrderListener {

  final OrderInlineToolbar toolbar;

  PreviewOrderListener(OrderInlineToolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public void apply(Order order) {
    // Handed over through a static helper of the toolbar.
    OrderInlineToolbar.dispatchFor(toolbar, order);
  }
}
