package syvivio;

import jclient.Order;

import trader.common.tag.Tag;

/**
 * The kind of order attached to a parent order: a profit taker or a stop loss, kept on the order.
 */
public enum AttachedOrderStrategy {
    PROFIT_TAKER("Profit Taker", OrderType.LIMIT),
    /**
     * Stop loss offers several order types; OrderTypeList.addStrategy adds any the list lacks.
     */
    STOP_LOSS("Stop Loss", OrderType.STOP, OrderType.STOP_LIMIT, OrderType.TRAILING_STOP);

    private final Tag label;
    private final OrderType[] orderTypes;

    AttachedOrderStrategy(String label, OrderType... orderTypes) {
        // The tag's text is fixed when the constant is built; the lambda only returns it.
        this.label = () -> label;
        this.orderTypes = orderTypes;
    }

    public Tag labelTag() {
        return label;
    }

    public OrderType[] getOrderTypes() {
        // Returns the array itself, which every user of the constant shares, so callers must not
        // change it.
        return orderTypes;
    }

    public void apply(Order order) {
        order.setAttachedStrategy(this);
    }

    public static AttachedOrderStrategy getStrategy(Order order) {
        return order.getAttachedStrategy();
    }

    /** A hedge kept as an attached order takes no profit-taker or stop-loss strategy. */
    public static void applyHedgingStrategy(Order order) {
        // Same as clearing: a hedge leaves the order with no attached strategy.
        clearStrategy(order);
    }

    public static void clearStrategy(Order order) {
        order.setAttachedStrategy(null);
    }
}
