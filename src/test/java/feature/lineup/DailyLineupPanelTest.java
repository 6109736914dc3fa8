/*
 * Drives the daily lineup window in a started program, signed in as trader1. The test checks the
 * footer's user and buttons, live footer prices and quotes, the auto-start link with its
 * confirmation, the info sidecar, and the collapse toggle. It then closes the window and reopens
 * it. LineupTestStart starts the program with settings in a temporary folder, and end closes it
 * after each test.
 */
package feature.lineup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jclient.ClientContext;
import trader.common.tag.Labels;
import veldaren.SwingWait;

public class DailyLineupPanelTest {

    /**
     * A new folder for each test keeps one test's saved settings from reaching another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        LineupTestStart.end();
    }

    /**
     * Calls the label's mouse listeners directly with a single click at (0, 0); the link reacts
     * only through those listeners.
     */
    private static void clickLink(JLabel link) throws Exception {
        SwingWait.onEdt(() -> {
            for (MouseListener l : link.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    /**
     * Depth-first search for the first label whose text is capital letters, a space, then digits
     * and dots, such as "ABC 12.5".
     */
    private static JLabel priceLabel(java.awt.Container container) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getText().matches("[A-Z]+ [0-9.]+")) {
                return (JLabel) c;
            }
            JLabel found = c instanceof java.awt.Container ? priceLabel((java.awt.Container) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void headerFooterAutoStartLinkAndToggle() throws Exception {
        ClientContext context = LineupTestStart.start(folder, "trader1");
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        DailyLineupWindow window = LineupTestStart.lineupWindow();
        DailyLineupPanel panel = window.getLineupPanel();
        DailyLineupFactory factory = (DailyLineupFactory) context.getWindowFactory(DailyLineupFactory.DAILY_LINEUP_TITLE);
        // The grid content is kept so the reopened lineup can be checked to reuse the same object.
        Object content = DailyLineupFactory.getView(factory).getGridContent();
        assertNotNull("footer shows the user", SwingWait.find(panel, "TRADER1"));
        assertNotNull(SwingWait.find(panel, Labels.GOTO_DAILY_BUTTON.getText()));

        // the sign-in's route brings analysts' services: the analyst button shows
        assertNotNull(SwingWait.find(panel, Labels.ANALYST_BUTTON.getText()));
        // the footer's price and the world markets' quotes are live
        JLabel price = SwingWait.waitFor(() -> priceLabel(panel));
        String first = price.getText();
        trader.qx.QuoteGrid quotes = SwingWait.find(window, trader.qx.QuoteGrid.class);
        Object quote = quotes.getValueAt(0, 1);
        // Waits until both the footer price and the first quote cell differ from the values read
        // above.
        assertNotNull(SwingWait.waitFor(() -> !price.getText().equals(first) && !quotes.getValueAt(0, 1).equals(quote)));

        // turning auto-start on is immediate; turning it off asks first (answered No)
        DailyLineupConfig config = DailyLineupPanel.lineupConfigOf(panel);
        JLabel link = DailyLineupPanel.getLinkLabel(panel);
        // Starting with auto-start off makes the first click a turn-on, which asks nothing.
        config.setAutoStart(false);
        clickLink(link);
        assertTrue(config.getAutoStart());
        assertTrue(link.getText().contains(Labels.AUTO_START_ON.getText()));
        // The handler that answers No must be registered before the click that opens the modal
        // dialog.
        SwingWait.answer(w -> w instanceof JDialog && ((JDialog) w).isModal(), w -> SwingWait.click((JDialog) w, "No"));
        clickLink(link);
        assertTrue(config.getAutoStart());

        SwingWait.onEdt(() -> SwingWait.find(window.getJMenuBar(), veldaren.sidecar.IconButtonHost.class).doClick());
        assertTrue("the info button shows the cells' infos beside the window", window.getInfoSidecar().isShown());

        SwingWait.onEdt(() -> DailyLineupPanel.getToggleButton(panel).doClick());
        assertFalse("collapse toggle folds the window", window.isToggled());
        SwingWait.onEdt(() -> DailyLineupPanel.getToggleButton(panel).doClick());
        assertTrue("and unfolds it", window.isToggled());

        // closing, then the deactivation that follows, reach no disposed view
        SwingWait.onEdt(() -> {
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            // Calls windowDeactivated on each listener after the closing event, so the
            // deactivation reaches the window after its close.
            for (java.awt.event.WindowListener l : window.getWindowListeners()) {
                l.windowDeactivated(new WindowEvent(window, WindowEvent.WINDOW_DEACTIVATED));
            }
        });
        assertFalse(window.isDisplayable());

        // the lineup opens again with the content it had (its markets' contents with it)
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        assertNotNull(LineupTestStart.lineupWindow());
        // The reopened lineup is expected to hold the same grid content object as before.
        assertSame(content, DailyLineupFactory.getView(factory).getGridContent());
    }
}
