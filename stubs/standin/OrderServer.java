// Stand-in for the trading servers' order service: accepts an order and keeps it working until it
// crosses the market data stand-in's quote (a buy limit at or above the ask, a sell limit at or
// below the bid, a stop once the last passes its stop price, a market order at once; a contract the
// market data stand-in has no quotes of trades at the AccountServer's price, one unknown to both at
// the order's own price). It then fills it in full (a limit at its own price, a stop or market order
// at the market's), books the fill with the AccountServer and reports it. An attached order works
// only once its parent filled, a fill cancels the rest of the order's OCA group, and a conditional
// order waits until its conditions hold. Cancels orders that are still working.
package standin;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class OrderServer {

    /** What the server reports about one order. */
    public static class Report {
        public final int orderId;
        public final String status;
        public final double filled;
        public final double avgPrice;

        Report(int orderId, String status, double filled, double avgPrice) {
            this.orderId = orderId;
            this.status = status;
            this.filled = filled;
            this.avgPrice = avgPrice;
        }
    }

    /** An order as the server takes it; unset prices are Double.MAX_VALUE. */
    public static class Request {
        public final String account;
        public final String subAccount;
        public final int conid;
        public final char side;
        public final double quantity;
        public double price;
        public double stopPrice = Double.MAX_VALUE;
        public boolean market;
        /** The server id of the order this one is attached to, 0 for none. */
        public int parentId;
        /** The one-cancels-all group, or null. */
        public String ocaGroup;
        /** The conditions, each {type, ">=" or "<=", value, "and" or "or" (how it joins the next)}. */
        public final List<String[]> conditions = new ArrayList<>();

        public Request(String account, String subAccount, int conid, char side, double quantity, double price) {
            this.account = account;
            this.subAccount = subAccount;
            this.conid = conid;
            this.side = side;
            this.quantity = quantity;
            this.price = price;
        }
    }

    /** A placed order: working until filled or cancelled. */
    private static final class Placed {
        final int id;
        final Request request;
        final Consumer<Report> listener;
        boolean working = true;
        boolean filled;
        boolean triggered;
        MarketDataServer.Subscription quotes;

        Placed(int id, Request request, Consumer<Report> listener) {
            this.id = id;
            this.request = request;
            this.listener = listener;
        }
    }

    private static final List<String> QUOTE_FIELDS = Arrays.asList("BID_PRICE", "ASK_PRICE", "LAST_PRICE");

    private static OrderServer instance;

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Placed> orders = new LinkedHashMap<>();

    public static synchronized OrderServer getInstance() {
        if (instance == null) {
            instance = new OrderServer();
        }
        return instance;
    }

    /** Places a limit order for account (and model sub-account, null for core); side '1' buys, '2' sells. */
    public int placeOrder(String account, String subAccount, int conid, char side, double quantity, double price,
            Consumer<Report> listener) {
        return placeOrder(new Request(account, subAccount, conid, side, quantity, price), listener);
    }

    /**
     * Places the order and reports it working, then filled once it crosses the market. A quantity,
     * price or account that can't fill is rejected.
     */
    public int placeOrder(Request request, Consumer<Report> listener) {
        int id = nextId.getAndIncrement();
        boolean priced = request.market || valid(request.price) || valid(request.stopPrice);
        if (request.quantity <= 0 || !priced || AccountServer.getInstance().getAccount(request.account) == null) {
            listener.accept(new Report(id, "Rejected", 0, 0));
            return id;
        }
        Placed order = new Placed(id, request, listener);
        synchronized (this) {
            orders.put(id, order);
        }
        listener.accept(new Report(id, "Submitted", 0, 0));
        AccountServer.Contract contract = AccountServer.getInstance().getContract(request.conid);
        if (contract != null && MarketDataServer.getInstance().hasQuotes(contract.symbol)) {
            MarketDataServer.Subscription quotes = MarketDataServer.getInstance().subscribe(contract.symbol, null, null, 0, null, QUOTE_FIELDS,
                    new MarketDataServer.QuoteListener() {
                        @Override
                        public void onValue(String field, double value) {
                            work(order);
                        }

                        @Override
                        public void onState(boolean halted) {
                        }
                    });
            synchronized (this) {
                if (order.working) {
                    order.quotes = quotes;
                    quotes = null;
                }
            }
            if (quotes != null) {
                quotes.cancel();
            }
        }
        work(order);
        return id;
    }

    private static boolean valid(double price) {
        return price > 0 && price != Double.MAX_VALUE;
    }

    /** The market's bid, ask and last of the contract; null for a contract unknown to both stand-ins. */
    private static double[] market(int conid) {
        AccountServer.Contract contract = AccountServer.getInstance().getContract(conid);
        if (contract == null) {
            return null;
        }
        MarketDataServer quotes = MarketDataServer.getInstance();
        if (!quotes.hasQuotes(contract.symbol)) {
            return new double[] {contract.price, contract.price, contract.price};
        }
        return new double[] {quotes.getValue(contract.symbol, "BID_PRICE"), quotes.getValue(contract.symbol, "ASK_PRICE"),
            quotes.getValue(contract.symbol, "LAST_PRICE")};
    }

    /** Fills the order if it may trade now, then cancels the rest of its group and works its children. */
    private void work(Placed order) {
        Request r = order.request;
        double fill;
        List<Placed> others = new ArrayList<>();
        boolean groupFilled = false;
        synchronized (this) {
            for (Placed o : orders.values()) {
                groupFilled |= o.filled && r.ocaGroup != null && r.ocaGroup.equals(o.request.ocaGroup);
            }
            Placed parent = orders.get(r.parentId);
            if (groupFilled || !order.working || r.parentId != 0 && (parent == null || !parent.filled) || !conditionsHold(r)) {
                fill = Double.NaN;
            } else {
                fill = fillPrice(order, market(r.conid));
            }
            if (Double.isNaN(fill)) {
                if (groupFilled) {
                    others.add(order);
                }
            } else {
                order.working = false;
                order.filled = true;
                for (Placed o : orders.values()) {
                    if (o.working && (o.request.parentId == order.id || r.ocaGroup != null && r.ocaGroup.equals(o.request.ocaGroup))) {
                        others.add(o);
                    }
                }
            }
        }
        if (Double.isNaN(fill)) {
            for (Placed o : others) {
                cancel(o.id);
            }
            return;
        }
        stopQuotes(order);
        AccountServer.getInstance().fill(r.account, r.subAccount, r.conid, r.side, r.quantity, fill);
        order.listener.accept(new Report(order.id, "Filled", r.quantity, fill));
        for (Placed o : others) {
            if (o.request.parentId == order.id) {
                work(o);
            } else {
                cancel(o.id);
            }
        }
    }

    /** The price the order fills at against the market {bid, ask, last}, NaN while it does not cross. */
    private static double fillPrice(Placed order, double[] market) {
        Request r = order.request;
        boolean buy = r.side == '1';
        if (market == null) {
            return valid(r.price) ? r.price : valid(r.stopPrice) ? r.stopPrice : Double.NaN;
        }
        if (valid(r.stopPrice) && !order.triggered) {
            order.triggered = buy ? market[2] >= r.stopPrice : market[2] <= r.stopPrice;
            if (!order.triggered) {
                return Double.NaN;
            }
        }
        if (valid(r.price) && !r.market) {
            return (buy ? market[1] <= r.price : market[0] >= r.price) ? r.price : Double.NaN;
        }
        return valid(r.stopPrice) ? market[2] : buy ? market[1] : market[0];
    }

    /** True when the request's conditions hold, each joined to the one before by that one's AND or OR. */
    private static boolean conditionsHold(Request r) {
        boolean result = true;
        String join = "and";
        for (String[] c : r.conditions) {
            boolean holds = holds(r, c);
            result = "and".equals(join) ? result && holds : result || holds;
            join = c[3];
        }
        return result;
    }

    private static boolean holds(Request r, String[] condition) {
        double value;
        double wanted;
        try {
            if ("Time".equals(condition[0])) {
                value = LocalTime.now().toSecondOfDay();
                wanted = LocalTime.parse(condition[2]).toSecondOfDay();
            } else {
                value = conditionValue(r, condition[0]);
                wanted = Double.parseDouble(condition[2]);
            }
        } catch (RuntimeException e) {
            return false;
        }
        return value != Double.MAX_VALUE && (">=".equals(condition[1]) ? value >= wanted : value <= wanted);
    }

    /** The current value a condition of the type compares: the contract's last, volume or change, the margin cushion. */
    private static double conditionValue(Request r, String type) {
        if ("Margin cushion".equals(type)) {
            Map<String, Double> values = AccountServer.getInstance().getValues(r.account);
            return values.get("ExcessLiquidity") / values.get("NetLiquidation") * 100;
        }
        double[] market = market(r.conid);
        AccountServer.Contract contract = AccountServer.getInstance().getContract(r.conid);
        if ("Price".equals(type)) {
            return market == null ? Double.MAX_VALUE : market[2];
        }
        String field = "Volume".equals(type) ? "VOLUME" : "Percent change".equals(type) ? "CHANGE_PCT" : null;
        return field == null || contract == null ? Double.MAX_VALUE : MarketDataServer.getInstance().getValue(contract.symbol, field);
    }

    private void stopQuotes(Placed order) {
        MarketDataServer.Subscription quotes;
        synchronized (this) {
            quotes = order.quotes;
            order.quotes = null;
        }
        if (quotes != null) {
            quotes.cancel();
        }
    }

    /** Cancels a working order with the orders attached to it; false when it is no longer working. */
    public boolean cancel(int orderId) {
        Placed order;
        List<Placed> children = new ArrayList<>();
        synchronized (this) {
            order = orders.get(orderId);
            if (order == null || !order.working) {
                return false;
            }
            order.working = false;
            for (Placed o : orders.values()) {
                if (o.request.parentId == orderId) {
                    children.add(o);
                }
            }
        }
        stopQuotes(order);
        order.listener.accept(new Report(orderId, "Cancelled", 0, 0));
        for (Placed child : children) {
            cancel(child.id);
        }
        return true;
    }
}
