package feature.configure.order.attached;

import belvalio.AttachedOrderData2;

import jclient.Order;

import jhotkey.AutoStop;

import jutils.Handler;

import syvivio.OrderType;

import trader.order.OrderBatch;
import trader.order.OrderFilter;
import trader.order.OrderSource;

/**
 * Makes the attached orders of a preset for a parent: a profit taker the preset's distance beyond
 * the parent's price and, unless the preset has no automatic stop, a stop loss its distance
 * behind, both on the other side for the parent's size.
 */
public final class AttachedOrderConfig {

    private AttachedOrderConfig() {
    }

    public static void createOrders(AttachedOrderData2 data, Order parent, OrderBatch storage, OrderSource source,
            OrderFilter filter) {
        double price = parent.getLimitPrice();
        // MAX_VALUE marks a parent without a limit price. Such a parent gets no attached orders.
        if (price == Double.MAX_VALUE) {
            return;
        }
        // Side '1' puts the profit above the price and the stop below; any other side reverses
        // both. For example, price 100, profit offset 2, stop offset 1: side '1' gives 102 and 99,
        // otherwise 98 and 101.
        double direction = parent.getSide() == '1' ? 1 : -1;
        Order profit = child(parent);
        profit.setOrderType(data.getProfitOrderType());
        profit.setLimitPrice(price + direction * data.getProfitOffset());
        // The filter judges each order alone, so it can drop the profit order and still keep the
        // stop.
        if (filter.accepts(profit)) {
            storage.add(profit);
        }
        if (data.getAutoStop() == AutoStop.NONE) {
            return;
        }
        Order stop = child(parent);
        stop.setOrderType(data.getAutoStop() == AutoStop.TRAILING ? OrderType.TRAILING_STOP : OrderType.STOP);
        stop.setStopPrice(price - direction * data.getStopOffset());
        // The stop's limit price is set equal to its stop price.
        stop.setLimitPrice(stop.getStopPrice());
        if (filter.accepts(stop)) {
            storage.add(stop);
        }
    }

    /** Hands the orders of the hotkey's preset (if any) to the collector. */
    public static void createFromHotkey(Order parent, AttachedOrderData2 preset, Handler<Order> collector) {
        if (preset == null) {
            return;
        }
        OrderBatch batch = new OrderBatch();
        createOrders(preset, parent, batch, OrderSource.HOTKEY, order -> true);
        for (Order order : batch.getOrders()) {
            collector.handle(order);
        }
    }

    private static Order child(Order parent) {
        Order order = new Order();
        order.setInstrument(parent.getInstrument());
        order.setAccount(parent.getAccount());
        // Any side other than '1' becomes '1', so a child is always on '1' or '2'.
        order.setSide(parent.getSide() == '1' ? '2' : '1');
        order.setQuantity(parent.getQuantity());
        order.setParent(parent);
        return order;
    }
}
