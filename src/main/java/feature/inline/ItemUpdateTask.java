package feature.inline;

import feature.details.order.ui.OrderContext;

/**
 * Lays out the item list again after one of its items changed.
 */
class ItemUpdateTask implements Runnable {

  final InlineItemList list;
  final OrderContext item;

  ItemUpdateTask(InlineItemList list, OrderContext item) {
    this.list = list;
    this.item = item;
  }

  @Override
  public void run() {
    // The changed item is invalidated first, then the list, so the list lays out with the item's
    // new size.
    item.revalidate();
    list.revalidate();
    list.repaint();
  }
}
