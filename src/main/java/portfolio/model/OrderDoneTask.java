package portfolio.model;

import jclient.Order;

/**
 * Records a finished order on the event thread.
 */
class OrderDoneTask implements Runnable {
    final OrderCompletionListener listener;
    final Order order;

    OrderDoneTask(OrderCompletionListener listener, Order order) {
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void run() {
        OrderCompletionListener.finish(listener, order);
    }
}
