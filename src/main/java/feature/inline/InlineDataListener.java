/*
 * Bridges order-manager callbacks to an InlineModel, deferring the refresh work through
 * StringUtils.runLater.
 */
package feature.inline;

import jclient.Order;
import jclient.OrderChangeListener;

import jutils.StringUtils;

class InlineDataListener implements OrderChangeListener {
  InlineDataListener(InlineModel inlineModel) {
    model = inlineModel;
  }

  @Override
  public void onOrderStatus(Order order, boolean flag) {
  }

  @Override
  public void onOrderChanged(Order order) {
    if ((InlineModel.dataOf(model) == null) && (!InlineModel.testMode))
      return;
    // Only a change to the order behind the model's current row context schedules a refresh;
    // changes to other orders are ignored.
    boolean validNeeded = InlineModel.dataOf(model).matchesOrder(order);
    if (validNeeded)
      StringUtils.runLater(new OrderChangedRunnable(this));
  }

  @Override
  public void onOrdersReset() {
    // A reset is always deferred, whatever order is bound.
    StringUtils.runLater(new OrdersResetRunnable(this));
  }

  final InlineModel model;
}
