/*
 * Tests that a tab window is rebuilt from a saved window configuration and shown once startup is
 * over. The factory restores the bounds and one tab per chart setting into the controller's frame.
 * Reopening a shown chart or restoring again is expected to reuse what already exists. After the
 * welcome controller starts watching and checks the windows, the frame is expected to be visible
 * with every tab ready.
 */
package veldaren.wintab.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.WindowConfiguration;
import belvalio.chart.ChartSettings;

import feature.welcome.WelcomeController;

import jclient.ClientContext;

import trader.tab.Tab;
import trader.tab.TabFrame;

import veldaren.wintab.ChartView;
import veldaren.wintab.ContentTab;

public class WindowTabControllerTest {

    @Test
    public void tabWindowIsRestoredFromItsSettingsAndShownWhenTheStartIsOver() throws Exception {
        WindowTabController controller = new WindowTabController("Tab Window");
        TabWindowFactory factory = new TabWindowFactory(ClientContext.getInstance(), controller);
        // Bounds plus two chart contents, IBM on NYSE and then AAPL on NASDAQ.
        WindowConfiguration wc = new WindowConfiguration("Tab Window", null);
        wc.setX(30);
        wc.setY(40);
        wc.setWidth(500);
        wc.setHeight(300);
        wc.addContent(new ChartSettings("IBM", "NYSE"));
        wc.addContent(new ChartSettings("AAPL", "NASDAQ"));

        // invokeAndWait makes sure the restored frame exists before the assertions read it.
        SwingUtilities.invokeAndWait(() -> factory.restore(wc));
        TabFrame frame = controller.getFrame();
        assertEquals(new Rectangle(30, 40, 500, 300), frame.getBounds());
        assertEquals(2, frame.getTabs().size());
        // Tabs follow the order of the contents, so IBM comes first.
        ContentTab ibm = (ContentTab) frame.getTabs().get(0);
        assertEquals("IBM", ibm.getTitle());
        assertTrue(ibm.isReady());
        assertEquals("IBM", ((ChartView) ibm.getContentHolder().getContent()).getInstrument().getSymbol());

        // Opening IBM again is expected to keep two tabs.
        SwingUtilities.invokeAndWait(() -> controller.openChart(new ChartSettings("IBM", "NYSE"), null));
        assertEquals("a shown chart is refreshed, not opened twice", 2, frame.getTabs().size());
        // Restoring a second time while the frame is open is expected to give back the same frame.
        SwingUtilities.invokeAndWait(() -> factory.restore(wc));
        assertSame("one window while it is open", frame, controller.getFrame());

        SwingUtilities.invokeAndWait(() -> {
            WelcomeController.getInstance().startWatching();
            WelcomeController.getInstance().checkWindows();
        });
        // The empty task returns only after anything the check queued has run.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(frame.isVisible());
        for (Tab tab : frame.getTabs()) {
            assertTrue(tab.isReady());
        }
        // Disposed on the event thread here, since this class has no method run after each test.
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
