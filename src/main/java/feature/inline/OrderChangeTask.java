package feature.inline;

/**
 * The inline model's delayed check after its row context changed.
 */
class OrderChangeTask implements Runnable {

  final InlineModel model;

  OrderChangeTask(InlineModel model) {
    this.model = model;
  }

  @Override
  public void run() {
    // The check itself lives in InlineModel, and this only runs it later.
    InlineModel.refreshOrder(model);
  }
}
