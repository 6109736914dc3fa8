package trader.order;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.OrderCreator;

import jfa.profiles.Allocation;

import jutils.StringUtils;

import standin.OrderServer;

/**
 * Creates orders from tickets and transmits them to the order server; an order for a group
 * account goes out once per allocation.
 */
public class OrderManager {

    public static boolean bypass;

    /** Server updates: the first one of each order adds it to the session's orders. */
    private final OrderDeduplicator accepted = new OrderDeduplicator(this, false);

    /**
     * Copy-on-write lists let orders and listeners be added or removed while another thread loops
     * over them. Each loop sees a snapshot.
     */
    private final java.util.List<Order> orders = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<jclient.OrderChangeListener> changeListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The orders entered in this session, transmitted or not. */
    public java.util.List<Order> getOrders() {
        return orders;
    }

    public void addListener(jclient.OrderChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeListener(jclient.OrderChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** Keeps an order (new ones not yet transmitted) and tells the listeners it changed. */
    public void add(Order order) {
        // An order is kept only once. A repeated add only tells the listeners again.
        if (!orders.contains(order)) {
            orders.add(order);
        }
        for (jclient.OrderChangeListener l : changeListeners) {
            l.onOrderChanged(order);
        }
    }

    /** Transmits a kept order for the signed-in account; the listeners hear each state it reaches. */
    public void send(Order order) {
        // once transmitted, the order is locked against changes from the orders page
        order.setLocked(true);
        // Kept before transmitting, so listeners know the order before any report comes back.
        add(order);
        // Without a sign-in, the request goes out with no account.
        obtator.jclient.login.LoginInfo login = jclient.ClientContext.getInstance().loginManager().getLoginInfo();
        OrderServer.getInstance().placeOrder(request(order, login == null ? null : login.getAccountId(), null), report -> {
                    // Any report status other than Filled, Rejected or Cancelled maps to NEW.
                    order.setState("Filled".equals(report.status) ? jfix.FixOrderState.FILLED
                            : "Rejected".equals(report.status) ? jfix.FixOrderState.REJECTED
                            : "Cancelled".equals(report.status) ? jfix.FixOrderState.CANCELLED : jfix.FixOrderState.NEW);
                    for (jclient.OrderChangeListener l : changeListeners) {
                        // Each report tells whether the order is still active first, then the
                        // change.
                        l.onOrderStatus(order, order.getState().isActive());
                        l.onOrderChanged(order);
                    }
                });
    }

    /** Creates the ticket's order; transmits it unless the ticket says not to. */
    public Order placeOrder(OrderCreator ticket, Instrument contract, OrderListener listener) {
        Order order = ticket.createOrder(contract);
        // When not transmitted, the listener hears Created at once. A null listener is allowed.
        if (ticket.isTransmit()) {
            transmit(order, listener);
        } else if (listener != null) {
            listener.onOrderDone(order, OrderStatus.Created);
        }
        return order;
    }

    /**
     * Sends the order, each allocation of a group order in the model sub-account the group's spec
     * names; the listener hears the final status.
     */
    public void transmit(Order order, OrderListener listener) {
        int conid = order.getInstrument().getConid();
        // A primary account sends no sub-account.
        String sub = order.getAccount().isPrimary() ? null : order.getAccount().getSubAccount();
        if (order.getAllocationProfile() != null) {
            // The count starts at 1 for the loop itself. With three allocations it reaches 4, each
            // allocation's final report takes one off, and the call after the loop takes the last.
            // So the listener cannot hear before every allocation is sent.
            java.util.concurrent.atomic.AtomicInteger remaining = new java.util.concurrent.atomic.AtomicInteger(1);
            java.util.concurrent.atomic.AtomicReference<OrderStatus> result =
                    new java.util.concurrent.atomic.AtomicReference<>(OrderStatus.Filled);
            Runnable finish = () -> {
                if (remaining.decrementAndGet() == 0 && listener != null) {
                    listener.onOrderDone(order, result.get());
                }
            };
            for (Allocation allocation : order.getAllocationProfile().getAllocations()) {
                remaining.incrementAndGet();
                // Only the first report past Submitted counts for an allocation, so a repeated
                // report cannot lower the count twice.
                java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
                OrderServer.getInstance().placeOrder(allocation.getAccount(), sub, conid, order.getSide(),
                        allocation.getQuantity(), order.getLimitPrice(), report -> {
                            OrderStatus status = OrderStatus.of(report.status);
                            if (status != OrderStatus.Submitted && done.compareAndSet(false, true)) {
                                if (status != OrderStatus.Filled) {
                                    result.set(status);
                                }
                                finish.run();
                            }
                        });
            }
            // Drops the loop's own count. With an empty profile, this call alone tells the
            // listener Filled.
            finish.run();
            return;
        }
        OrderServer.getInstance().placeOrder(order.getAccount().getCode(), sub, conid, order.getSide(),
                order.getQuantity(), order.getLimitPrice(), report -> {
                    // Reports still at Submitted are not passed on.
                    OrderStatus status = OrderStatus.of(report.status);
                    if (listener != null && status != OrderStatus.Submitted) {
                        listener.onOrderDone(order, status);
                    }
                });
    }

    /**
     * Queues a prepared order (with the orders attached to it unless single) for the order server,
     * parents first; an order that is not ready is not sent. A combo without its own conid first
     * asks for the combo's security definition.
     */
    public void submit(Order order, boolean reprocess, boolean immediate, boolean single) {
        // Everything below runs once the order is ready. The event at the end triggers the handler
        // right away.
        new OrderReadyHandler(order, ready -> {
            java.util.List<Order> batch = new java.util.ArrayList<>();
            batch.add(ready);
            if (!single) {
                for (Order o : ready.getAttachedOrders().getOrders()) {
                    // An attached order already in the batch is not added twice.
                    if (!batch.contains(o)) {
                        // An attached order without an account takes the parent's account.
                        if (o.getAccount() == null) {
                            o.setAccount(ready.getAccount());
                        }
                        trader.order.proc.OrderPreparer.prepare(o);
                        batch.add(o);
                    }
                }
            }
            // Parents go first, because a child's request takes its parent's server order id.
            batch.sort(new OrderRankComparator());
            for (Order o : batch) {
                add(o);
                OrderRequest request = new OrderRequest(o, reprocess);
                trader.order.proc.OrderProcessor processor = new trader.order.proc.OrderProcessor(this, o);
                // A combo with conid 0 has no contract yet. Its security definition is fetched
                // first, and the request goes on from the callback.
                if (o.getInstrument().getItemType() == jfix.ItemType.COMBO && o.getInstrument().getConid() == 0) {
                    requestComboSecDef(o, new ComboReplaceCallback(this, o, processor, request));
                } else if (immediate) {
                    processRequest(this, processor, request);
                } else {
                    // When not immediate, the request is processed later through invokeLater.
                    StringUtils.invokeLater(new DelayedOrderTask(this, processor, request));
                }
            }
        }).onEvent(new obtator.jutils.Event(this));
    }

    /** Tells the listeners that a kept order changed. */
    public void fireChanged(Order order) {
        // Orders this manager does not keep fire nothing.
        if (orders.contains(order)) {
            for (jclient.OrderChangeListener l : changeListeners) {
                l.onOrderChanged(order);
            }
        }
    }

    /** What order entries send their orders through. */
    public OrderTransmitter getTransmitter() {
        // Returns a new sender on each call.
        return new OrderSender();
    }

    /** Sends the order at once, alone. */
    public void submitDirect(Order order) {
        add(order);
        processRequest(this, new trader.order.proc.OrderProcessor(this, order), new OrderRequest(order, false));
    }

    /** Asks the contract server for the security definition of the order's combo (by its description). */
    static void requestComboSecDef(Order order, jclient.SecDefCallback callback) {
        jsecdef.SecDefResponse response = new jsecdef.SecDefResponse();
        try {
            // Makes one COMBO contract per conid the server returns, taking symbol, exchange and
            // currency from the order.
            for (int conid : standin.ContractServer.getInstance().comboConids(order.getInstrument().getSymbol(),
                    order.getInstrument().getDescription())) {
                Instrument combo = new Instrument(order.getInstrument().getSymbol(), jfix.ItemType.COMBO,
                        order.getInstrument().getExchange(), order.getInstrument().getCurrency());
                combo.setConid(conid);
                response.getContracts().add(combo);
            }
        } catch (java.io.IOException e) {
            // On an IOException the error is logged, and the callback still runs with whatever
            // contracts were collected, possibly none.
            StringUtils.logError("combo security definition failed", e);
        }
        callback.process(response);
    }

    static void processRequest(OrderManager owner, trader.order.proc.OrderProcessor processor, OrderRequest request) {
        processor.process(request);
    }

    /** Places the request's order at the order server; its reports come back as order updates. */
    public void place(OrderRequest request) {
        Order order = request.getOrder();
        // With no account, account and sub-account both go as null.
        String account = order.getAccount() == null ? null : order.getAccount().getCode();
        String sub = order.getAccount() == null || order.getAccount().isPrimary() ? null : order.getAccount().getSubAccount();
        OrderServer.getInstance().placeOrder(request(order, account, sub), report -> {
                    // The server id is set on every report, before the state.
                    order.setOrderId(report.orderId);
                    order.setState("Filled".equals(report.status) ? jfix.FixOrderState.FILLED
                            : "Rejected".equals(report.status) ? jfix.FixOrderState.REJECTED
                            : "Cancelled".equals(report.status) ? jfix.FixOrderState.CANCELLED : jfix.FixOrderState.NEW);
                    if ("Filled".equals(report.status)) {
                        order.setFilledQuantity((int) report.filled);
                    } else if ("Rejected".equals(report.status)) {
                        // A rejection posts a message with the server id, size and symbol, for
                        // example "Order 42 for 100 XYZ was rejected".
                        feature.messages.MessageCenter.INSTANCE.addMessage("Order " + report.orderId + " for "
                                + order.getQuantity() + " " + order.getInstrument().getSymbol() + " was rejected");
                    }
                    accepted.handle(order);
                    // Runs after the update has been handled, for the same server id.
                    new SynchronizedOrderTask(this, report.orderId, request.isReprocess()).run();
                });
    }

    /**
     * The order server's request for the order: a market order, a stop (with its limit for a stop
     * limit) or a limit; an attached order names its parent and shares its parent's OCA group.
     */
    static OrderServer.Request request(Order order, String account, String sub) {
        OrderServer.Request request = new OrderServer.Request(account, sub, order.getConid(), order.getSide(),
                order.getQuantity(), order.getLimitPrice());
        syvivio.OrderType type = order.getOrderType();
        // A null order type is neither market nor stop, so the request goes out as a plain limit.
        request.market = type == syvivio.OrderType.MARKET;
        if (type != null && (type.isStopType() || type.isTrailingType())) {
            request.stopPrice = order.getStopPrice();
            // Stop and trailing orders carry a stop price. Only a stop limit keeps its limit; the
            // others send Double.MAX_VALUE as the price.
            request.price = type == syvivio.OrderType.STOP_LIMIT ? order.getLimitPrice() : Double.MAX_VALUE;
        }
        if (order.getParent() != null) {
            // The parent's server id, cast to int. All children of parent 7 share the OCA group
            // "children of 7".
            request.parentId = (int) order.getParent().getOrderId();
            request.ocaGroup = "children of " + request.parentId;
        }
        for (Object c : order.getConditions()) {
            // Every condition must be an OrderCondition; anything else fails the cast.
            trader.order.condition.OrderCondition condition = (trader.order.condition.OrderCondition) c;
            // Encoded as type, >= or <=, value, then and or or. For example, an "above" condition
            // joined with "and" gives {type, ">=", value, "and"}.
            request.conditions.add(new String[] {condition.getType(), condition.isAbove() ? ">=" : "<=",
                condition.getValue(), condition.isAnd() ? "and" : "or"});
        }
        return request;
    }

    /** A first update of an order: it joins the session's orders (with its group's when asked). */
    static void processOrderUpdate(OrderManager owner, Order order, boolean reprocess, jclient.order.OcoScope scope) {
        owner.add(order);
        // GROUP scope also adds the kept orders whose parent is this very order.
        if (scope == jclient.order.OcoScope.GROUP) {
            for (Order o : owner.orders) {
                if (o.getParent() == order) {
                    owner.add(o);
                }
            }
        }
        // Reprocessing tells the listeners the order's state at once.
        if (reprocess) {
            processOrderId(owner, order.getOrderId(), true);
        }
    }

    /** Tells the listeners the state of the order with the server id; the main frame refreshes later. */
    static void processOrderId(OrderManager owner, long orderId, boolean force) {
        for (Order order : owner.orders) {
            // There is no break, so every kept order with this server id is reported.
            if (order.getOrderId() == orderId) {
                for (jclient.OrderChangeListener l : owner.changeListeners) {
                    l.onOrderStatus(order, order.getState().isActive());
                    l.onOrderChanged(order);
                }
            }
        }
        // The refresh is queued only when a main frame exists.
        if (ClientContext.getMainFrame() != null) {
            StringUtils.invokeLater(new OrderRefreshTask(owner));
        }
    }

    static ClientContext getUi() {
        return ClientContext.getInstance();
    }

    /** The orders views show the orders anew. */
    static void onRefresh(OrderManager owner) {
        for (jclient.OrderChangeListener l : owner.changeListeners) {
            // Listeners rebuild their whole view rather than updating one order at a time.
            l.onOrdersReset();
        }
    }
}
