package portfolio.model;

import jclient.Order;

/**
 * Groups orders by sub-account; orders without quantity map to null.
 */
final class SubAccountKey implements OrderKeyExtractor<String> {

    @Override
    public String key(Order order) {
        return order.getQuantity() == 0 ? null : OrderAggregator.subAccountOf(order);
    }
}
