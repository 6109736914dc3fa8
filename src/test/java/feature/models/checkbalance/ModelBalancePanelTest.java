/*
 * Drives the model-balance tab through its check and its three outcomes. Starting the check first
 * shows a progress card, then either a plain JPanel card with a table of unbalanced models and
 * their accounts, or a plain label when none stray; Abort leaves an I18nLabel instead. Setup
 * resets the account server, signs in advisor1, shortens the service's step time and builds the
 * tab on the event thread. Teardown unsubscribes the panel and puts the tolerance back to 0.05.
 * Results are polled for with await, because the check finishes asynchronously.
 */
package feature.models.checkbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.ClientContext;

import standin.AccountServer;

public class ModelBalancePanelTest {
    private ModelBalanceTab tab;

    /**
     * Polls up to 300 times; each pass flushes the event queue with an empty invokeAndWait, then
     * sleeps 10 ms, so it gives up after a little over 3 s and fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The card the panel shows now. */
    private static Component visibleCard(ModelBalancePanel panel) {
        // The cards are the children of the panel's first component; the first visible one is
        // returned, or null if none is visible.
        for (Component card : ((JPanel) panel.getComponent(0)).getComponents()) {
            if (card.isVisible()) {
                return card;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first JButton whose text matches exactly; null if none is found
     * anywhere below the container.
     */
    private static JButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
            if (c instanceof Container && button((Container) c, text) != null) {
                return button((Container) c, text);
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        AccountServer.reset();
        jclient.ClientContext.getInstance().loginManager().signIn("advisor1");
        // A 20 ms step keeps a whole check short enough for await's roughly 3 s limit.
        ModelBalancePanel.balanceService().setStepMillis(20);
        SwingUtilities.invokeAndWait(() -> tab = new ModelBalanceTab());
    }

    @After
    public void tearDown() {
        tab.getPanel().unsubscribe();
        // The first test raises the tolerance to 1, and this puts it back so later tests start
        // from 0.05.
        ClientContext.getInstance().getAdvisorData().getModelBalanceConfig().setTolerance(0.05);
    }

    @Test
    public void showsProgressThenTheUnbalancedModelsOrNone() throws Exception {
        ModelBalancePanel panel = tab.getPanel();
        SwingUtilities.invokeAndWait(tab::start);
        // The progress card is already showing when start returns on the event thread, before any
        // step has run.
        assertTrue(visibleCard(panel) instanceof ModelBalanceProgressPanel);
        // The exact-class test rejects JPanel subclasses such as the progress panel, so this waits
        // for the plain result card.
        await(() -> visibleCard(panel) != null && visibleCard(panel).getClass() == JPanel.class);
        // One row only: the model name in column 0 and its straying accounts joined by a comma in
        // column 1.
        assertEquals(1, ModelBalancePanel.tableModelOf(panel).getRowCount());
        assertEquals("Growth", ModelBalancePanel.tableModelOf(panel).getValueAt(0, 0));
        assertEquals("U1001,U1002", ModelBalancePanel.tableModelOf(panel).getValueAt(0, 1));

        // trader1's check looks at trader1's own account alone, where no model strays
        ClientContext.getInstance().loginManager().signIn("trader1");
        SwingUtilities.invokeAndWait(tab::start);
        // A plain JLabel that is not an I18nLabel is the "none" card; the abort test shows that an
        // I18nLabel is what Abort leaves visible.
        await(() -> visibleCard(panel) instanceof javax.swing.JLabel
                && !(visibleCard(panel) instanceof trader.common.tag.I18nLabel));
        ClientContext.getInstance().loginManager().signIn("advisor1");

        // With the tolerance raised to 1 no model counts as unbalanced, so the same "none" label
        // is expected.
        ClientContext.getInstance().getAdvisorData().getModelBalanceConfig().setTolerance(1);
        SwingUtilities.invokeAndWait(tab::start);
        await(() -> visibleCard(panel) instanceof javax.swing.JLabel
                && !(visibleCard(panel) instanceof trader.common.tag.I18nLabel));
    }

    @Test
    public void abortStopsTheCheck() throws Exception {
        ModelBalancePanel panel = tab.getPanel();
        // Slowing each step to 500 ms keeps the check running long enough for Abort to catch it.
        ModelBalancePanel.balanceService().setStepMillis(500);
        SwingUtilities.invokeAndWait(tab::start);
        SwingUtilities.invokeAndWait(() -> button(ModelBalancePanel.progressPanelOf(panel), "Abort").doClick());
        // The abort card shows at once, on the same event-thread call that clicked the button.
        assertTrue(visibleCard(panel) instanceof trader.common.tag.I18nLabel);
        // Sleeping for more than two 500 ms steps gives a check that kept running time to fill the
        // table; an empty table shows that it stopped.
        Thread.sleep(1200);
        assertEquals(0, ModelBalancePanel.tableModelOf(panel).getRowCount());
    }
}
