/*
 * Checks how the attached orders controller builds profit taker, stop loss and hedge orders around
 * a parent and sends them with it. It also checks that a default hedge and orders of the parent's
 * group are attached. The tests cover a section expanding and collapsing without a view host, an
 * attach reported once after the parent switches back, and the set comparer noticing a new
 * attached order. All tests share one sign-in made before any of them runs.
 */
package trader.extendedentry.attached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.OrderDefault;

import feature.details.common.HedgeState;

import jalrotor.def.AccountSpec;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;

import jfix.FixOrderState;
import jfix.ItemType;

import norrivio.attribs.hedging.HedgingTypeEnum;

import syvivio.OrderType;

import trader.common.hotkey.HotkeyManager;

import veldaren.SwingWait;

public class AttachedOrdersControllerTest {

    @BeforeClass
    public static void signIn() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
    }

    /**
     * Builds a fresh SMART stock order of the given symbol, contract id and currency for 10 units
     * priced at 190 on account U1234567.
     */
    private static Order parent(String symbol, int conid, String currency) {
        Instrument instrument = new Instrument(symbol, ItemType.STOCK, "SMART", currency);
        instrument.setConid(conid);
        Order order = new Order();
        order.setInstrument(instrument);
        order.setAccount(new AccountSpec("U1234567"));
        order.setQuantity(10);
        order.setLimitPrice(190);
        return order;
    }

    @Test
    public void aParentIsOfferedProfitTakerStopLossAndHedgeAndIsSentWithThem() throws Exception {
        Order parent = parent("AAPL", 265598, "USD");
        AttachedOrdersSection[] section = new AttachedOrdersSection[1];
        List<Object> events = new ArrayList<>();
        // The section is built and given its parent on the event thread. The events list records
        // every event the controller sends from then on.
        SwingWait.onEdt(() -> {
            section[0] = new AttachedOrdersSection(new HotkeyManager());
            section[0].getController().addListener(events::add);
            section[0].setParent(parent);
        });
        AttachedOrdersController controller = section[0].getController();
        // The three active types come in this order, but only the profit taker and the stop loss
        // get orders attached.
        assertEquals(Arrays.asList(AttachedOrdersController.PROFIT_TAKER, AttachedOrdersController.STOP_LOSS,
                AttachedOrdersController.HEDGE), controller.getActiveTypes());
        List<Order> attached = parent.getAttachedOrders().getOrders();
        assertEquals(2, attached.size());
        assertEquals(OrderType.LIMIT, attached.get(0).getOrderType());
        // With the parent at 190, the profit taker is a limit at 191 and the stop loss a stop at
        // 189, one unit on each side.
        assertEquals(191, attached.get(0).getLimitPrice(), 1e-9);
        assertEquals(OrderType.STOP, attached.get(1).getOrderType());
        assertEquals(189, attached.get(1).getStopPrice(), 1e-9);
        assertEquals(2, controller.getEntries(AttachedOrdersController.PROFIT_TAKER).size());

        // The empty task that follows waits until the events posted by the expansion have run, so
        // the panel state is read after them.
        SwingWait.onEdt(() -> controller.setTypeExpanded(AttachedOrdersController.PROFIT_TAKER, true));
        SwingWait.onEdt(() -> { });
        assertTrue(events.size() >= 3);
        AttachedEntry profit = section[0].getEntries().get(0);
        assertTrue(AttachedEntry.contentPanelOf(profit).isExpanded());
        assertTrue(AttachedEntry.tableViewOf(profit).includes(controller.getEntries(AttachedOrdersController.PROFIT_TAKER).get(0)));

        // Sending the parent also gives the order manager its attached orders, and the first of
        // them is in state NEW.
        ClientContext.getInstance().getOrderManager().getTransmitter().transmit(parent);
        SwingWait.onEdt(() -> { });
        assertTrue(ClientContext.getInstance().getOrderManager().getOrders().containsAll(attached));
        assertEquals(FixOrderState.NEW, attached.get(0).getState());
    }

    @Test
    public void theDefaultHedgeAndTheGroupsSiblingsAreAttached() throws Exception {
        OrderDefault defaults = new OrderDefault();
        // The stock default asks for the second hedging type. It is put back to a plain default
        // right after the parent is set, so it affects only this parent.
        defaults.setHedgingType(HedgingTypeEnum.SECOND.ordinal());
        ClientContext.getInstance().getServices().getOrderDefaults().put("STOCK", defaults);
        // The parent and its sibling share group G1, and only the sibling is added to the order
        // manager beforehand.
        Order parent = parent("SAP", 0, "EUR");
        parent.getAttributes().setGroupId("G1");
        Order sibling = parent("SAP", 0, "EUR");
        sibling.getAttributes().setGroupId("G1");
        ClientContext.getInstance().getOrderManager().add(sibling);
        AttachedOrdersController controller = new AttachedOrdersController(null, new HotkeyManager());
        controller.setParentOrder(parent);
        ClientContext.getInstance().getServices().getOrderDefaults().put("STOCK", new OrderDefault());
        // The hedge found on the parent is in EUR for 1900, which is the parent's 10 units times
        // 190.
        Order hedge = parent.getAttachedOrders().find(jclient.order.AttachedOrders.HEDGE_MATCHER);
        assertEquals("EUR", hedge.getInstrument().getSymbol());
        assertEquals(1900, hedge.getQuantity());
        assertTrue(parent.getAttachedOrders().contains(sibling));
    }

    @Test
    public void theIndexAndPairHedgesTradeTheStandInsIndexAndPairedContract() {
        Order parent = parent("AAPL", 265598, "USD");
        List<Order> hedges = new ArrayList<>();
        feature.hedging.HedgingService service = new feature.hedging.HedgingService();
        // The first hedging kind gives SPY at the parent's value divided by 470 and rounded: 1900
        // / 470 = 4.04, so 4. The third kind gives MSFT at the parent's 10.
        service.hedgeFirst(parent, (p, hedge) -> hedges.add(hedge));
        service.hedgeThird(parent, (p, hedge) -> hedges.add(hedge));
        assertEquals("SPY", hedges.get(0).getInstrument().getSymbol());
        assertEquals(Math.round(10 * 190 / 470.0), hedges.get(0).getQuantity());
        assertEquals("MSFT", hedges.get(1).getInstrument().getSymbol());
        assertEquals(10, hedges.get(1).getQuantity());
    }

    @Test
    public void collectAttachedOrdersBuildsOnlyTheKindsAsked() {
        Order parent = parent("AAPL", 265598, "USD");
        // No order is built when both flags are false. With only the first flag set, one order is
        // built on side '2'.
        assertTrue(AttachedOrdersController.collectAttachedOrders(parent, new HotkeyManager(), false, false).isEmpty());
        List<Order> profit = AttachedOrdersController.collectAttachedOrders(parent, new HotkeyManager(), true, false);
        assertEquals(1, profit.size());
        assertEquals('2', profit.get(0).getSide());
    }

    @Test
    public void withoutAViewHostASectionExpandsAndCollapses() throws Exception {
        Order parent = parent("AAPL", 265598, "USD");
        // A null first argument builds the controller with no table to show rows in.
        AttachedOrdersController controller = new AttachedOrdersController(null, new HotkeyManager());
        AttachedEntry[] entry = new AttachedEntry[1];
        SwingWait.onEdt(() -> {
            controller.setParentOrder(parent);
            entry[0] = new AttachedEntry(controller, AttachedOrdersController.STOP_LOSS, FontSettings.defaultFont(),
                    veldaren.wintab.WintabColorSchemaStyle.POPUP);
        });
        // Each toggle is followed by an empty event-thread task, so the expanded state is read
        // only after the queued updates finish.
        SwingWait.onEdt(() -> controller.setTypeExpanded(AttachedOrdersController.STOP_LOSS, true));
        SwingWait.onEdt(() -> { });
        assertTrue(AttachedEntry.contentPanelOf(entry[0]).isExpanded());
        SwingWait.onEdt(() -> controller.setTypeExpanded(AttachedOrdersController.STOP_LOSS, false));
        SwingWait.onEdt(() -> { });
        assertFalse(AttachedEntry.contentPanelOf(entry[0]).isExpanded());
    }

    @Test
    public void aParentShownAgainTellsOfAnOrderAttachedToItOnce() throws Exception {
        Order first = parent("AAPL", 265598, "USD");
        AttachedOrdersController controller = new AttachedOrdersController(null, new HotkeyManager());
        List<Object> events = new ArrayList<>();
        // The parent is switched to another one and back. One attach on it must then bring a
        // single event, not one for each time it was shown.
        SwingWait.onEdt(() -> {
            controller.setParentOrder(first);
            controller.setParentOrder(parent("AAPL", 265598, "USD"));
            controller.setParentOrder(first);
        });
        // The listener is added after the switches, so only the later attach can be counted.
        SwingWait.onEdt(() -> controller.addListener(events::add));
        first.getAttachedOrders().attach(parent("AAPL", 265598, "USD"));
        SwingWait.onEdt(() -> { });
        assertEquals(1, events.size());
    }

    @Test
    public void aParentWithAnotherAttachedOrderIsNoLongerTheSame() {
        Order parent = parent("AAPL", 265598, "USD");
        OrderSetComparer comparer = new OrderSetComparer();
        // The comparer takes a snapshot of the parent, and attaching another order makes that
        // snapshot unstable.
        comparer.resetTracking(parent);
        assertTrue(comparer.isSnapshotStable(parent, HedgeState.NONE));
        parent.getAttachedOrders().attach(parent("AAPL", 265598, "USD"));
        assertFalse(comparer.isSnapshotStable(parent, HedgeState.NONE));
    }
}
