package jclient.order;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Order;
import jclient.OrderMatcher;

import jutils.Handler;

/**
 * The orders attached to a parent order (profit takers, stop losses, hedges), the ones linked to
 * it by the user, and the listeners told of additions and removals. The list is a default one
 * until the user changes it.
 */
public class AttachedOrders {

    /** Picks hedge orders. */
    public static final OrderMatcher HEDGE_MATCHER = order -> order.getHedgeType() != null;

    private final Order parent;
    private final List<Order> orders = new ArrayList<>();
    private final Set<Order> linked = new HashSet<>();
    private final List<Handler<Order>> addedListeners = new CopyOnWriteArrayList<>();
    private final List<Handler<Order>> removedListeners = new CopyOnWriteArrayList<>();
    private boolean userChanged;

    public AttachedOrders(Order parent) {
        this.parent = parent;
    }

    public int size() {
        return orders.size();
    }

    public Order get(int index) {
        return orders.get(index);
    }

    public boolean contains(Order order) {
        return orders.contains(order);
    }

    /** The first order the matcher picks, or null. */
    public Order find(OrderMatcher matcher) {
        for (Order o : orders) {
            if (matcher.matches(o)) {
                return o;
            }
        }
        return null;
    }

    public boolean contains(OrderMatcher matcher) {
        return find(matcher) != null;
    }

    public boolean hasEqual(OrderMatcher matcher) {
        return contains(matcher);
    }

    /** Attaches the order (not changing the default state). */
    public void attach(Order order) {
        if (!orders.contains(order)) {
            orders.add(order);
            order.setParent(parent);
            for (Handler<Order> l : addedListeners) {
                l.handle(order);
            }
        }
    }

    /** Attaches the order the user chose. */
    public void add(Order order) {
        userChanged = true;
        attach(order);
    }

    /** Takes the order off the list. */
    public void remove(Order order) {
        if (orders.remove(order)) {
            userChanged = true;
            linked.remove(order);
            for (Handler<Order> l : removedListeners) {
                l.handle(order);
            }
        }
    }

    /** Takes the order off the list and frees it of its parent. */
    public void release(Order order) {
        remove(order);
        if (order.getParent() == parent) {
            order.setParent(null);
        }
    }

    public void markLinked(Order order) {
        linked.add(order);
    }

    public void unmarkLinked(Order order) {
        linked.remove(order);
    }

    public int linkedCount() {
        return linked.size();
    }

    /** True until the user added or removed an order. */
    public boolean isDefault() {
        return !userChanged;
    }

    /** Orders may be changed while the parent is not filled or cancelled. */
    public boolean isModifiable() {
        return parent.getState() == null || !parent.getState().isSubmitted() || parent.getState().isActive();
    }

    public void forEachOrder(Handler<Order> visitor) {
        for (Order o : new ArrayList<>(orders)) {
            visitor.handle(o);
        }
    }

    public void addOrderAddedListener(Handler<Order> listener) {
        addedListeners.add(listener);
    }

    public void addOrderRemovedListener(Handler<Order> listener) {
        removedListeners.add(listener);
    }

    public void removeOrderAddedListener(Handler<Order> listener) {
        addedListeners.remove(listener);
    }

    public void removeOrderRemovedListener(Handler<Order> listener) {
        removedListeners.remove(listener);
    }

    /** A copy of the orders. */
    public List<Order> getOrders() {
        return new ArrayList<>(orders);
    }
}
