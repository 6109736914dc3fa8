package feature.inline;

/**
 * On the event thread: drops the model's row context after the orders were reset.
 */
class OrdersResetRunnable implements Runnable {

  final InlineDataListener listener;

  OrdersResetRunnable(InlineDataListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // Null drops the row context.
    listener.model.updateFromOrder(null);
  }
}
