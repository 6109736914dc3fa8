/*
 * Sends an order through the client's current OrderManager after OrderPreparer.prepare has run on
 * it. Direct sends go through submitDirect; all others go through submit with its three flags
 * false. The one-argument form is a non-direct send.
 */
package trader.order;

import jclient.Order;
import jclient.ClientContext;

import trader.order.proc.OrderPreparer;

final class OrderSender implements OrderTransmitter {

    @Override
    public void transmit(Order order) {
        transmit(order, false);
    }

    @Override
    public void transmit(Order order, boolean direct) {
        boolean b = OrderManager.bypass;
        // The manager is looked up in ClientContext on every call and is not kept by the sender.
        OrderManager om = ClientContext.instance().getOrderManager();
        // Preparation runs before either submission path, so both paths receive the prepared
        // order.
        OrderPreparer.prepare(order);
        if (!b) {
            if (!direct) {
                om.submit(order, false, false, false);
                return;
            } else {
                om.submitDirect(order);
            }
        }
        if (!b) {
            return;
        }
        om.submit(order, false, false, false);
    }
}
