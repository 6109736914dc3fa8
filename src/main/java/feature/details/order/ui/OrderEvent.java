/*
 * Immutable event handed to an OrderEventListener: a type code plus the order, Swing component and
 * instrument it concerns. The constructor checks nothing, so any int and null references are
 * accepted.
 */
package feature.details.order.ui;

import javax.swing.JComponent;

import jclient.Instrument;
import jclient.Order;

/**
 * An event of an order detail item: 1 the order item was clicked, 5 its contract was clicked.
 */
public class OrderEvent {

    /**
     * The codes are not contiguous (1 and 5), so compare getType() with these constants rather
     * than testing a range.
     */
    public static final int ORDER = 1;
    public static final int CONTRACT = 5;

    private final int type;
    private final Order orderItem;
    private final JComponent component;
    private final Instrument contractInfo;

    public OrderEvent(int type, Order orderItem, JComponent component, Instrument contractInfo) {
        this.type = type;
        this.orderItem = orderItem;
        this.component = component;
        this.contractInfo = contractInfo;
    }

    public int getType() {
        return type;
    }

    public Order getOrderItem() {
        return orderItem;
    }

    public JComponent getComponent() {
        return component;
    }

    public Instrument getContractInfo() {
        return contractInfo;
    }
}
