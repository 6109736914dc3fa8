package jcolumn;

import java.util.Comparator;

import jclient.Order;
import jclient.OrderEntry;

/**
 * Orders rows by their order's limit price; rows without one come last.
 */
class OrderPriceComparator implements Comparator<OrderEntry> {

    @Override
    public int compare(OrderEntry first, OrderEntry second) {
        // Double.compare also orders NaN after MAX_VALUE, and -0.0 before 0.0.
        return Double.compare(price(first), price(second));
    }

    private static double price(OrderEntry row) {
        Order order = row == null ? null : row.getOrder();
        // A missing row or order sorts as MAX_VALUE, which puts it after every real price when
        // ascending.
        return order == null ? Double.MAX_VALUE : order.getLimitPrice();
    }
}
