// Stand-in for the trading servers' order service: accepts an order, fills it in full at the
// order's own price and quantity (booking the fill with the AccountServer) and reports it; cancels
// orders that are still working.
package standin;

import java.util.LinkedHashMap;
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

    private static OrderServer instance;

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Consumer<Report>> working = new LinkedHashMap<>();

    public static synchronized OrderServer getInstance() {
        if (instance == null) {
            instance = new OrderServer();
        }
        return instance;
    }

    /**
     * Places an order for account (and model sub-account, null for core) and fills it at its own
     * price and quantity; side '1' buys, '2' sells. A quantity or price that can't fill is rejected.
     */
    public int placeOrder(String account, String subAccount, int conid, char side, double quantity, double price,
            Consumer<Report> listener) {
        int id = nextId.getAndIncrement();
        if (quantity <= 0 || price <= 0 || price == Double.MAX_VALUE
                || AccountServer.getInstance().getAccount(account) == null) {
            listener.accept(new Report(id, "Rejected", 0, 0));
            return id;
        }
        synchronized (this) {
            working.put(id, listener);
        }
        listener.accept(new Report(id, "Submitted", 0, 0));
        AccountServer.getInstance().fill(account, subAccount, conid, side, quantity, price);
        synchronized (this) {
            working.remove(id);
        }
        listener.accept(new Report(id, "Filled", quantity, price));
        return id;
    }

    /** Cancels a working order; false when it is no longer working. */
    public boolean cancel(int orderId) {
        Consumer<Report> listener;
        synchronized (this) {
            listener = working.remove(orderId);
        }
        if (listener == null) {
            return false;
        }
        listener.accept(new Report(orderId, "Cancelled", 0, 0));
        return true;
    }
}
