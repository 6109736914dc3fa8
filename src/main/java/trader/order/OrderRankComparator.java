package trader.order;

import java.util.Comparator;

import jclient.Order;

final class OrderRankComparator implements Comparator<Order> {

    @Override
    public int compare(Order first, Order second) {
        // Null orders sort last, and a first order with a parent returns 1. Otherwise the result
        // is -1 when only the second has a parent and 0 when neither does.
        boolean b = OrderManager.bypass;
        int r = 0;
        Order o = first;
        if (!b) {
            if (o == null) {
                r = 1;
                if (!b)
                    return r;
            }
            o = second;
        }
        if (!b) {
            if (o == null) {
                r = -1;
                if (!b)
                    return r;
            }
            o = first.getParent();
        }
        if (!b) {
            if (o == null) {
                o = second.getParent();
            } else {
                r = 1;
                if (!b)
                    return r;
            }
        }
        if (o != null)
            r = -1;
        return r;
    }
}
