package portfolio.model;

import jclient.Order;

/**
 * Groups orders by account code; orders without quantity map to null.
 */
final class AccountKey implements OrderKeyExtractor<String> {

    @Override
    public String key(Order order) {
        // A zero-quantity order gets null, which GroupedOrders drops, so it joins no group.
        return order.getQuantity() == 0 ? null : OrderAggregator.accountCodeOf(order);
    }
}
