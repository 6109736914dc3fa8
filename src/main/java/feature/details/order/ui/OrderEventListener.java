package feature.details.order.ui;

import feature.details.order.OrderException;

/**
 * Told of the events of order detail items.
 */
public interface OrderEventListener {

    /**
     * The only abstract method, so a lambda can implement this listener.
     */
    void onOrderEvent(OrderEvent event) throws OrderException;
}
