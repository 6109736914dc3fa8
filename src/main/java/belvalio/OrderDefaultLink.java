package belvalio;

/**
 * Links an instrument type (and exchange and account) to its order defaults.
 */
public class OrderDefaultLink {

    private final OrderDefault orderDefault;

    public OrderDefaultLink(OrderDefault orderDefault) {
        // A null default is accepted; getOrderDefault then returns null.
        this.orderDefault = orderDefault;
    }

    public OrderDefault getOrderDefault() {
        return orderDefault;
    }
}
