/*
 * Checks that a slow company search shows a progress dialog while waiting, then replaces it with a
 * result dialog. After the results are closed, the contract menu panel is still showing. Latency
 * is raised through a system property, and the @After hook clears it and disposes every window so
 * later tests do not inherit them.
 */
package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import feature.company.ResultDialog;

import jclient.ClientContext;
import jclient.ParentPanel;

import veldaren.ProgressDialog;

public class CompanySearchPanelTest {

    private JFrame frame;

    @After
    public void close() {
        System.clearProperty("standin.latencyMs");
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * Returns the first visible window of the given type, or null. Callers run it on the event
     * thread.
     */
    private static <T extends Window> T visible(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isVisible()) {
                return type.cast(w);
            }
        }
        return null;
    }

    @Test
    public void slowSearchShowsProgressThenResultsAndClosingReopensTheMenu() throws Exception {
        // With 2500 ms latency, the progress dialog must be up at the 1700 ms check. By 3500 ms it
        // must be gone and the results shown.
        System.setProperty("standin.latencyMs", "2500");
        ParentPanel[] panel = new ParentPanel[1];
        CompanySearchPanel[] search = new CompanySearchPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            JTextField anchor = new JTextField("IBM");
            frame.add(anchor);
            frame.pack();
            frame.setVisible(true);
            panel[0] = new ParentPanel(ClientContext.getInstance().getDefaultOwner(), ContractMenuFlavour.DEFAULT);
            panel[0].show("IBM", anchor);
            search[0] = new CompanySearchPanel(panel[0]);
            search[0].show("business");
            search[0].search(true);
        });
        Thread.sleep(1700);
        SwingUtilities.invokeAndWait(() -> assertTrue(visible(ProgressDialog.class) != null));
        Thread.sleep(1800);
        ResultDialog[] dialog = new ResultDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = visible(ResultDialog.class);
            assertEquals(null, visible(ProgressDialog.class));
            // The first result for the search is expected to be IBM, whose dialog is then disposed
            // before the panel check.
            assertEquals("IBM", dialog[0].getResults().get(0).getDetails().getSymbol());
            dialog[0].dispose();
        });
        SwingUtilities.invokeAndWait(() -> assertTrue(panel[0].isShowing()));
    }
}
