/*
 * Sorts orders into lists by the key an extractor gives each one. The static group() builds, fills
 * and returns the groups in one call.
 */
package portfolio.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.Order;

/**
 * Orders grouped by a key, in the order the keys were first seen.
 */
class GroupedOrders<K, V extends Order> {
    private final OrderKeyExtractor<K> extractor;
    private final Map<K, List<Order>> groups = new LinkedHashMap<>();

    GroupedOrders(OrderKeyExtractor<K> extractor) {
        this.extractor = extractor;
    }

    void addAll(List<Order> orders) {
        for (Order order : orders) {
            K key = extractor.key(order);
            // An order whose key is null is dropped. For example, with an account-code extractor,
            // orders for A, B, A yield A with two orders, then B with one.
            if (key != null) {
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(order);
            }
        }
    }

    Collection<List<Order>> groups() {
        return groups.values();
    }

    static <T> Collection<List<Order>> group(List<Order> orders, OrderKeyExtractor<T> extractor) {
        GroupedOrders<T, Order> grouped = new GroupedOrders<>(extractor);
        grouped.addAll(orders);
        return grouped.groups();
    }
}
