/*
 * Tests the delivery confirmation flow of the order entry window. Each test signs in as "trader1"
 * and starts from an ES future order priced at 5000. It drives the Delivery button and the
 * quantity spinner on the event thread, and a background watcher answers the modal "Delivery"
 * dialog. Assertions read the limit held in the window context and whether the order reached the
 * order manager. Every window is disposed after each test, because the watcher scans all showing
 * windows.
 */
package trader.order.entry.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;

import jfix.ItemType;

import trader.order.confirm.ConfirmLimit;
import trader.order.entry.EntryPanel;
import trader.order.entry.OrderEntryWindow;

import veldaren.SwingWait;

public class DeliveryCoordinatorTest {

    private OrderEntryWindow window;
    private Order order;

    @Before
    public void openFutureOrder() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
        // The window is built and read on the event thread, and order keeps the order read before
        // any quantity is set.
        SwingWait.onEdt(() -> {
            window = new OrderEntryWindow();
            window.getContext().setContract(new Instrument("ES", ItemType.FUTURE, "CME", "USD"));
            window.getSymbolField().setText("ES");
            window.getPriceField().setText("5000");
            order = window.readOrder();
        });
    }

    @After
    public void close() throws Exception {
        SwingWait.disposeAll();
    }

    /**
     * Starts a watcher thread that polls the showing windows for up to about 10 seconds. The
     * dialog is modal, so the click that opens it blocks the onEdt call until the watcher presses
     * the named button through invokeLater.
     */
    private static void answer(String button) {
        SwingWait.answer(w -> w instanceof Dialog && "Delivery".equals(((Dialog) w).getTitle()),
                w -> SwingWait.click((Dialog) w, button));
    }

    private EntryPanel entryPanel() {
        return find(window.getContentPane());
    }

    /**
     * Searches the component tree depth first for the first EntryPanel, and returns null when the
     * tree holds none.
     */
    private static EntryPanel find(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof EntryPanel) {
                return (EntryPanel) child;
            }
            if (child instanceof java.awt.Container && find((java.awt.Container) child) != null) {
                return find((java.awt.Container) child);
            }
        }
        return null;
    }

    @Test
    public void anOrderAboveTheConfirmedQuantityWaitsUntilTheUserConfirms() throws Exception {
        // Armed before the click, since the dialog opened by doClick blocks until it is answered.
        answer("Yes");
        SwingWait.onEdt(() -> {
            // the quantity shown, not entered with Enter, is the one confirmed
            window.getQuantitySpinner().setValue(120);
            entryPanel().getDeliveryButton().doClick();
        });
        // Expects the limit to carry 120, the spinner value set just before the click.
        assertEquals(120, window.getContext().getConfirmHolder().getLimit().getQuantity());
        SwingWait.onEdt(() -> window.getQuantitySpinner().setValue(150));
        SwingWait.onEdt(() -> {
            window.setVisible(true);
            // At 150 the quantity is above the confirmed 120, and the test expects transmit not to
            // hand the order to the order manager. The order is taken from the window after
            // transmit because that is the object checked below.
            window.transmit();
            order = window.getOrder();
        });
        assertFalse(ClientContext.getInstance().getOrderManager().getOrders().contains(order));
        // Armed for the next Delivery dialog. Once it is answered, the test expects the held order
        // to be sent and the label to show 151.
        answer("Yes");
        SwingWait.onEdt(() -> window.getQuantitySpinner().setValue(151));
        // An empty task run through invokeAndWait returns only after the events already queued on
        // the event thread, such as the watcher's click, have run.
        SwingWait.onEdt(() -> { });
        assertTrue(ClientContext.getInstance().getOrderManager().getOrders().contains(order));
        // Non-label children add null, so only label texts can match.
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (java.awt.Component c : entryPanel().getComponents()) {
            texts.add(c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText() : null);
        }
        assertTrue(texts.contains("Delivery confirmed up to 151"));
    }

    @Test
    public void aRefusedDeliveryRestoresTheConfirmedQuantity() throws Exception {
        answer("Yes");
        SwingWait.onEdt(() -> {
            window.setVisible(true);
            window.readOrder();
            entryPanel().getDeliveryButton().doClick();
        });
        // Armed for the dialog that the following spinner change is expected to raise. The refusal
        // should leave the spinner at 100 instead of 150 and keep the order out of the order
        // manager.
        answer("No");
        SwingWait.onEdt(() -> window.getQuantitySpinner().setValue(150));
        assertEquals(100, window.getQuantitySpinner().getIntValue());
        assertFalse(ClientContext.getInstance().getOrderManager().getOrders().contains(order));
    }

    @Test
    public void anotherContractsLimitIsClearedWhenDeliveryIsReset() throws Exception {
        // Built directly on the window's panel and context, off the event thread.
        DeliveryRadioController controller = new DeliveryRadioController(entryPanel(), window.getContext());
        SwingWait.onEdt(() -> entryPanel().getDeliveryButton().setSelected(true));
        // A limit keyed "OTHER" differs from the displayed contract's key, and reset is expected
        // to drop it. A limit keyed by the contract itself is expected to survive the second
        // reset.
        window.getContext().getConfirmHolder().setLimit(new ConfirmLimit("OTHER", 0, 100));
        controller.resetConfirmation();
        assertNull(window.getContext().getConfirmHolder().getLimit());
        ConfirmLimit own = new ConfirmLimit(window.getContext().getDisplayedContract().getKey(), 0, 100);
        window.getContext().getConfirmHolder().setLimit(own);
        controller.resetConfirmation();
        assertEquals(own, window.getContext().getConfirmHolder().getLimit());
    }
}
