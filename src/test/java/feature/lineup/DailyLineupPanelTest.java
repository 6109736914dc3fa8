package feature.lineup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jclient.ClientContext;
import jfix.FixRoute;
import trader.common.tag.Labels;
import veldaren.SwingWait;

public class DailyLineupPanelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        LineupTestStart.end();
    }

    private static void clickLink(JLabel link) throws Exception {
        SwingWait.onEdt(() -> {
            for (MouseListener l : link.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    @Test
    public void headerFooterAutoStartLinkAndToggle() throws Exception {
        ClientContext context = LineupTestStart.start(folder, "trader1");
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        DailyLineupWindow window = LineupTestStart.lineupWindow();
        DailyLineupPanel panel = window.getLineupPanel();
        assertNotNull("footer shows the user", SwingWait.find(panel, "TRADER1"));
        assertNotNull(SwingWait.find(panel, Labels.GOTO_DAILY_BUTTON.getText()));

        // an analyst route shows the analyst button
        context.getFixSession().setRoute(new FixRoute("SMART", true));
        SwingWait.onEdt(() -> context.getPropertyNotifier().firePropertyChange("route", null, "SMART"));
        assertNotNull(SwingWait.find(panel, Labels.ANALYST_BUTTON.getText()));

        // turning auto-start on is immediate; turning it off asks first (answered No)
        DailyLineupConfig config = DailyLineupPanel.lineupConfigOf(panel);
        JLabel link = DailyLineupPanel.getLinkLabel(panel);
        config.setAutoStart(false);
        clickLink(link);
        assertTrue(config.getAutoStart());
        assertTrue(link.getText().contains(Labels.AUTO_START_ON.getText()));
        SwingWait.answer(w -> w instanceof JDialog && ((JDialog) w).isModal(), w -> SwingWait.click((JDialog) w, "No"));
        clickLink(link);
        assertTrue(config.getAutoStart());

        SwingWait.onEdt(() -> SwingWait.find(window.getJMenuBar(), veldaren.sidecar.IconButtonHost.class).doClick());
        assertTrue("the info button shows the cells' infos beside the window", window.getInfoSidecar().isShown());

        SwingWait.onEdt(() -> DailyLineupPanel.getToggleButton(panel).doClick());
        assertFalse("collapse toggle folds the window", window.isToggled());
    }
}
