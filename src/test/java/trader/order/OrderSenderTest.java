/*
 * Sends orders through the shared order manager's transmitter after a single sign-in and checks
 * the states they end in. An empty SwingWait.onEdt call after each transmit waits for work already
 * queued on the event thread before asserting. The tests cover a fill shown on the orders page,
 * orders resting away from the market, bracket children following a filled parent, an unmet
 * condition, conid assignment for a combo, parent-before-child ranking, and a repeated update
 * being handled once.
 */
package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;

import jfix.FixOrderState;
import jfix.ItemType;

import trader.common.page.OrdersPage;

import veldaren.SwingWait;

public class OrderSenderTest {

    /**
     * Runs once for the class, so every transmit below happens as trader1.
     */
    @BeforeClass
    public static void signIn() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
    }

    /**
     * Builds a SMART-routed USD instrument with the given conid and a limit order for the side,
     * quantity and price.
     */
    private static Order order(String symbol, ItemType type, int conid, char side, int quantity, double price) {
        Instrument instrument = new Instrument(symbol, type, "SMART", "USD");
        instrument.setConid(conid);
        Order order = new Order();
        order.setInstrument(instrument);
        order.setSide(side);
        order.setQuantity(quantity);
        order.setLimitPrice(price);
        return order;
    }

    @Test
    public void transmitFillsTheOrderAndTheOrdersPageShowsIt() throws Exception {
        OrdersPage[] page = new OrdersPage[1];
        SwingWait.onEdt(() -> page[0] = new OrdersPage());
        // The row count is taken before transmitting so the wait below can look for exactly one
        // new row.
        int before = page[0].getTable().getRowCount();
        Order order = order("AAPL", ItemType.STOCK, 265598, '1', 10, 230);
        ClientContext.getInstance().getOrderManager().getTransmitter().transmit(order);
        SwingWait.onEdt(() -> { });
        assertEquals(FixOrderState.FILLED, order.getState());
        assertEquals(10, order.getFilledQuantity());
        assertTrue(order.getOrderId() > 0);
        assertTrue(ClientContext.getInstance().getOrderManager().getOrders().contains(order));
        // waitFor polls until the supplier returns non-null, and this supplier yields the row
        // count only once it reaches before + 1.
        assertEquals(Integer.valueOf(before + 1), SwingWait.waitFor(() ->
                page[0].getTable().getRowCount() == before + 1 ? page[0].getTable().getRowCount() : null));
    }

    private static void send(Order order) throws Exception {
        ClientContext.getInstance().getOrderManager().getTransmitter().transmit(order);
        SwingWait.onEdt(() -> { });
    }

    @Test
    public void ordersWorkUntilTheyCrossTheMarketChildrenAfterTheirParentAndConditionsHold() throws Exception {
        // A buy at 150 and its attached sell at 100 both stay NEW: the parent rests, and the child
        // is not worked while its parent is unfilled.
        Order away = order("AAPL", ItemType.STOCK, 265598, '1', 10, 150);
        Order waiting = order("AAPL", ItemType.STOCK, 265598, '2', 10, 100);
        away.getAttachedOrders().attach(waiting);
        send(away);
        assertEquals(FixOrderState.NEW, away.getState());
        assertEquals(FixOrderState.NEW, waiting.getState());

        // The parent buy at 230 fills, its limit child at 100 fills, and the stop sibling, priced
        // at Double.MAX_VALUE with a 100 trigger, ends CANCELLED.
        Order parent = order("AAPL", ItemType.STOCK, 265598, '1', 10, 230);
        Order profit = order("AAPL", ItemType.STOCK, 265598, '2', 10, 100);
        Order stop = order("AAPL", ItemType.STOCK, 265598, '2', 10, Double.MAX_VALUE);
        stop.setOrderType(syvivio.OrderType.STOP);
        stop.setStopPrice(100);
        parent.getAttachedOrders().attach(profit);
        parent.getAttachedOrders().attach(stop);
        send(parent);
        assertEquals(FixOrderState.FILLED, parent.getState());
        assertEquals(FixOrderState.FILLED, profit.getState());
        assertEquals(FixOrderState.CANCELLED, stop.getState());

        Order conditional = order("AAPL", ItemType.STOCK, 265598, '1', 10, 230);
        // A Price condition valued 1000 keeps the order NEW even though the same order at 230
        // fills without it.
        trader.order.condition.OrderCondition condition = new trader.order.condition.OrderCondition("Price");
        condition.setValue("1000");
        conditional.getConditions().add(condition);
        send(conditional);
        assertEquals(FixOrderState.NEW, conditional.getState());
    }

    @Test
    public void comboWithoutConidTakesTheSecurityDefinitionsConid() throws Exception {
        // Built with conid 0; transmit must give it the security definition's conid, 800001 here,
        // and fill it, which is asserted without waiting on the event thread.
        Order combo = order("IBM", ItemType.COMBO, 0, '1', 1, 2.5);
        combo.getInstrument().setDescription("IBM put spread");
        ClientContext.getInstance().getOrderManager().getTransmitter().transmit(combo);
        assertEquals(800001, combo.getConid());
        assertEquals(FixOrderState.FILLED, combo.getState());
    }

    @Test
    public void parentsRankBeforeTheirAttachedOrders() {
        Order parent = new Order();
        Order child = new Order();
        child.setParent(parent);
        List<Order> batch = new ArrayList<>(Arrays.asList(child, parent));
        // List.sort is stable, and an unrelated pair compares as 0, so only the parent link
        // decides the order here.
        batch.sort(new OrderRankComparator());
        assertEquals(Arrays.asList(parent, child), batch);
        assertEquals(0, new OrderRankComparator().compare(parent, new Order()));
    }

    @Test
    public void repeatedServerUpdatesOfAnOrderAreHandledOnce() {
        OrderManager manager = new OrderManager();
        List<Order> changed = new ArrayList<>();
        manager.addListener(new jclient.OrderChangeListener() {
            public void onOrderStatus(Order o, boolean active) {
            }

            public void onOrderChanged(Order o) {
                changed.add(o);
            }

            public void onOrdersReset() {
            }
        });
        Order order = new Order();
        order.setOrderId(7);
        // Two handle calls for the same order, id 7, must produce one onOrderChanged call.
        OrderDeduplicator dedup = new OrderDeduplicator(manager, false);
        dedup.handle(order);
        dedup.handle(order);
        assertEquals(1, changed.size());
    }
}
