package feature.inline;

import feature.details.common.RowContext;

/**
 * On the event thread: takes the changed order into the model's row context and tells the model's
 * listeners.
 */
class OrderChangedRunnable implements Runnable {

  final InlineDataListener listener;

  OrderChangedRunnable(InlineDataListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    RowContext data = InlineModel.dataOf(listener.model);
    // Without a row context nothing is updated and no event fires.
    if (data != null) {
      // Updated before the event so listeners read the new order.
      data.update();
      listener.model.fireEvent(InlineModelEvent$EventType.ORDER);
    }
  }
}
