package portfolio.model;

import jclient.Order;

/**
 * Gives the key an order is grouped under; null leaves the order out.
 */
interface OrderKeyExtractor<K> {
    K key(Order order);
}
