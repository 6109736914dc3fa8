package syvivio;

/**
 * The order type an attribute is asked about.
 */
public class OrderTypeContext {

    private final OrderType orderType;

    public OrderTypeContext(OrderType orderType) {
        // May hold null; getOrderType returns whatever was passed in.
        this.orderType = orderType;
    }

    public OrderType getOrderType() {
        return orderType;
    }
}
