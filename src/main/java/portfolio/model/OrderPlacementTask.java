package portfolio.model;

import jclient.Instrument;
import jclient.OrderCreator;

import trader.order.OrderListener;

/**
 * Places a priced order with the order manager.
 */
class OrderPlacementTask implements Runnable {
    final Instrument contract;
    final OrderCreator ticket;
    final OrderListener listener;

    OrderPlacementTask(Instrument contract, OrderCreator ticket, OrderListener listener) {
        this.contract = contract;
        this.ticket = ticket;
        this.listener = listener;
    }

    @Override
    public void run() {
        AccountModel.getOrderManager().placeOrder(ticket, contract, listener);
    }
}
