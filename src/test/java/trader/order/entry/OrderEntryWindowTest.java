/*
 * Drives OrderEntryWindow on the event thread. Each test signs in, opens a window and records how
 * many orders the shared manager already holds, so sent() reports only orders added afterwards.
 * enter fills the symbol, side, quantity and price, transmits, then waits one more event-thread
 * turn. The first test covers attached children and symbol errors; the second checks the quantity
 * and price messages and that nothing is sent.
 */
package trader.order.entry;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.ClientContext;
import jclient.Order;

import syvivio.OrderType;

import trader.extendedentry.attached.AttachedOrdersController;
import trader.extendedentry.attached.OrderEntry;

import veldaren.SwingWait;

public class OrderEntryWindowTest {

    private OrderEntryWindow window;
    private int before;

    @Before
    public void open() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
        SwingWait.onEdt(() -> window = new OrderEntryWindow());
        before = ClientContext.getInstance().getOrderManager().getOrders().size();
    }

    @After
    public void close() throws Exception {
        // Disposes the test's window along with any other windows left open.
        SwingWait.disposeAll();
    }

    private void enter(String symbol, int side, int quantity, String price) throws Exception {
        SwingWait.onEdt(() -> {
            window.getSymbolField().setText(symbol);
            window.sideBox().setSelectedIndex(side);
            window.getQuantitySpinner().setValue(quantity);
            window.getPriceField().setText(price);
            window.transmit();
        });
        // A second, empty turn on the event thread lets work queued during transmit finish before
        // the test reads results.
        SwingWait.onEdt(() -> { });
    }

    /** The orders sent since the test began, as "SIDE QUANTITY SYMBOL PRICE". */
    private List<String> sent() {
        List<String> sent = new ArrayList<>();
        List<Order> orders = ClientContext.getInstance().getOrderManager().getOrders();
        for (Order o : orders.subList(before, orders.size())) {
            sent.add(o.getSide() + " " + o.getQuantity() + " " + o.getInstrument().getSymbol() + " "
                    + (o.getOrderType() == OrderType.STOP ? o.getStopPrice() : o.getLimitPrice()));
        }
        return sent;
    }

    @Test
    public void aUsedTicketSendsTheOrderShownWithOnlyItsCheckedChildren() throws Exception {
        enter("AAPL", 0, 100, "150");
        // A buy of 100 AAPL at 150 sends the parent and two children: a sell at 151 and a sell at
        // 149, one point either side of the parent's price.
        assertEquals(List.of("1 100 AAPL 150.0", "2 100 AAPL 151.0", "2 100 AAPL 149.0"), sent());
        assertEquals("SMART", window.getOrder().getInstrument().getExchange());
        SwingWait.onEdt(() -> {
            // Clicks the check box of each STOP entry in the controller's profit-taker list, so
            // later tickets leave that child out.
            for (OrderEntry entry : window.getAttachedSection().getController().getEntries(AttachedOrdersController.PROFIT_TAKER)) {
                if (entry.getOrder().getOrderType() == OrderType.STOP) {
                    entry.getCheckBox().doClick();
                }
            }
        });
        enter("MSFT", 1, 50, "500");
        // The three earlier orders are skipped; a sell of 50 at 500 now sends only its buy child
        // at 499.
        assertEquals(List.of("2 50 MSFT 500.0", "1 50 MSFT 499.0"), sent().subList(3, sent().size()));
        enter("", 0, 10, "10");
        assertEquals("Enter a symbol", window.getStatus().getText());
        enter("NOPE", 0, 10, "10");
        assertEquals("Unknown symbol NOPE", window.getStatus().getText());
        // The empty and the unknown symbol add no orders, so the total stays at five.
        assertEquals(5, sent().size());
    }

    @Test
    public void aBadQuantityOrPriceIsRefusedWithItsReason() throws Exception {
        enter("IBM", 0, 0, "150");
        assertEquals("The quantity must be above 0", window.getStatus().getText());
        enter("IBM", 0, 10, "");
        assertEquals("Enter a limit price", window.getStatus().getText());
        enter("IBM", 0, 10, "abc");
        assertEquals("The limit price is not a number", window.getStatus().getText());
        // None of the three refused tickets reaches the order manager.
        assertEquals(0, sent().size());
    }
}
