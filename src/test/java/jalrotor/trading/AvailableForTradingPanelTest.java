/*
 * Checks the available-for-trading panel against the AccountServer and OrderServer. Each account's
 * available funds start at net liquidation less initial margin, and a new order changes them only
 * after the panel's toolbar button is pressed. A minimal IContentProvider keeps the content it is
 * given and runs its listeners on refresh.
 */
package jalrotor.trading;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.junit.Before;
import org.junit.Test;

import belvalio.IContentProvider;

import trader.common.buttons.ToolbarButton;

import standin.AccountServer;
import standin.OrderServer;

public class AvailableForTradingPanelTest {

    /** A window stand-in: keeps the content and its refresh listeners. */
    private static class Window implements IContentProvider {
        final List<Runnable> listeners = new ArrayList<>();
        JComponent content;

        @Override
        public void setContent(JComponent content, String title) {
            this.content = content;
        }

        @Override
        public void refresh() {
            listeners.forEach(Runnable::run);
        }

        @Override
        public void addRefreshListener(Runnable listener) {
            listeners.add(listener);
        }
    }

    /**
     * Depth-first search that returns the first ToolbarButton found, or null. A child container
     * that holds one is searched twice, once to test and once to return.
     */
    private static ToolbarButton findButton(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ToolbarButton) {
                return (ToolbarButton) c;
            }
            if (c instanceof Container && findButton((Container) c) != null) {
                return findButton((Container) c);
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        AccountServer.reset();
        jclient.ClientContext.getInstance().loginManager().signIn("advisor1");
    }

    @Test
    public void showsEachAccountsAvailableFundsAndRefreshesThemOnTheButton() {
        Window window = new Window();
        AvailableForTradingPanel panel = new AvailableForTradingPanel(window);
        TradingPanelModel model = panel.getModel();
        // As a worked number, a quarter of 39200 is 9800, and 104470 - 9800 = 94670.
        assertEquals("U1001", model.getValueAt(0, 0));
        // net liquidation 104470 less initial margin of a quarter of 39200 in positions
        assertEquals(94670, model.getValue(0, "AvailableFunds"), 1e-6);

        OrderServer.getInstance().placeOrder("U1001", null, 8314, '1', 10, 171, report -> { });
        // The order is already placed, but the value stays at 94670 until the button is clicked.
        assertEquals(94670, model.getValue(0, "AvailableFunds"), 1e-6);
        // window.content is the component the panel passed to setContent, and its button triggers
        // the reload that applies the new order.
        findButton(window.content).doClick();
        // a quarter of the 1700 the 10 shares are worth, and the 10 paid above the price (a limit that crosses the ask)
        assertEquals(94670 - 425 - 10, model.getValue(0, "AvailableFunds"), 1e-6);
    }
}
