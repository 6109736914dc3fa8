/*
 * Drives client start-up through Main.start with a temporary settings folder. It covers a sign-in
 * refused for an unknown user, an advisor's order ticket sent to a chosen account, and a trader's
 * session. For that session it checks the action menu, the news authorization and the saved
 * workspace across a close and a second start. A note window factory and a hotkey action give the
 * test a window whose bounds it sets and then finds again after restore. Swing state is read on
 * the event thread through waitFor, and each session that starts is ended by sending
 * WINDOW_CLOSING to the main frame.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belvalio.WindowConfiguration;

import feature.welcome.WelcomeController;
import feature.welcome.WorkspaceLoader;

import jhotkey.HotkeyAction;

import obtator.jclient.TradingWindow;

import trader.common.WindowFactory;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens a note window with the bounds its configuration holds. */
    static class NoteFactory extends WindowFactory {
        /**
         * Registered under "Note Window", the same name that OpenNoteAction and noteWindow use to
         * find it.
         */
        NoteFactory(ClientContext context) {
            super(context, "Note Window");
        }

        /**
         * Opens a visible TradingWindow at the configuration's bounds, which the restored window
         * is later expected to have.
         */
        @Override
        public void restore(WindowConfiguration configuration) {
            TradingWindow window = new TradingWindow("Note Window", "Note");
            window.setBounds(configuration.getBounds());
            window.setVisible(true);
        }
    }

    static class OpenNoteAction extends HotkeyAction {
        /**
         * The test sets this flag to check that the menu item follows isHidden when the menu
         * opens.
         */
        boolean hidden;

        OpenNoteAction() {
            super("Open Note", (String) null, ApplicationMode.TRADING);
        }

        @Override
        public boolean isHidden() {
            return hidden;
        }

        @Override
        public void perform(ClientContext context, java.awt.Component source) {
            // These bounds, 10, 20, 300 by 200, are the Rectangle the note must have after the
            // next start.
            WindowConfiguration wc = new WindowConfiguration("Note Window", null);
            wc.setX(10);
            wc.setY(20);
            wc.setWidth(300);
            wc.setHeight(200);
            context.getWindowFactory("Note Window").restore(wc);
        }
    }

    /**
     * Runs the callable on the event thread up to 100 times, 100 ms apart, for about ten seconds.
     * It returns the first value that is neither null nor Boolean.FALSE, so it works both for
     * boolean conditions and for lookups. It returns null on timeout and wraps checked exceptions
     * in IllegalStateException.
     */
    static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 100; i++) {
            T[] result = (T[]) new Object[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = value.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (result[0] != null && !Boolean.FALSE.equals(result[0])) {
                return result[0];
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Returns the first visible window named "Note Window" among the welcome controller's open
     * windows, or null. Callers go through waitFor, so it runs on the event thread.
     */
    static TradingWindow noteWindow() {
        for (TradingWindow w : WelcomeController.getInstance().getOpenWindows()) {
            if (w.getWindowName().equals("Note Window") && w.isVisible()) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void signInRefusesAUserTheServerDoesNotKnowWithAMessage() throws Exception {
        String[] message = new String[1];
        // The handler is installed before start so the sign-in dialog is caught, its JOptionPane
        // message is read, and the dialog is disposed. This lets start go on and throw
        // SecurityException.
        veldaren.SwingWait.answer(w -> w instanceof java.awt.Dialog && "Sign-in".equals(((java.awt.Dialog) w).getTitle()),
                w -> {
                    message[0] = (String) veldaren.SwingWait.find((java.awt.Dialog) w, javax.swing.JOptionPane.class)
                            .getMessage();
                    w.dispose();
                });
        try {
            // fail is reached only if start returns normally.
            Main.start(new String[] {"--user", "nobody", "--settings", folder.getRoot().getPath()});
            org.junit.Assert.fail("signed in");
        } catch (SecurityException refused) {
            assertEquals("Sign-in refused (unknown user: nobody). The program ends.", message[0]);
        }
    }

    @Test
    public void advisorsOrderTicketOffersTheAccountListsAndSendsToTheChosenAccount() throws Exception {
        ClientContext context = Main.start(new String[] {"--user", "advisor1", "--settings", folder.getRoot().getPath()});
        // waitFor returns null when the frame never shows, so assertNotNull fails in that case.
        assertNotNull(waitFor(() -> ClientContext.getMainFrame() != null && ClientContext.getMainFrame().isVisible()));
        trader.order.entry.OrderEntryWindow[] ticket = new trader.order.entry.OrderEntryWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            ticket[0] = new trader.order.entry.OrderEntryWindow();
            JComboBox<?> accounts = veldaren.SwingWait.find(ticket[0].getContentPane(), JComboBox.class);
            // advisor1's ticket lists three accounts with F1001 selected first, and the test
            // switches to U1002 before transmitting.
            assertEquals(3, accounts.getItemCount());
            assertEquals("F1001", accounts.getSelectedItem());
            accounts.setSelectedItem("U1002");
            veldaren.SwingWait.find(ticket[0].getContentPane(), javax.swing.JTextField.class).setText("IBM");
            ticket[0].getPriceField().setText("150");
            ticket[0].transmit();
        });
        java.util.List<Order> orders = context.getOrderManager().getOrders();
        // If the last order has a parent, the parent is checked instead, since it is expected to
        // carry the chosen account and side.
        Order sent = orders.get(orders.size() - 1).getParent() == null ? orders.get(orders.size() - 1)
                : orders.get(orders.size() - 1).getParent();
        assertEquals("U1002", sent.getAccountCode());
        assertEquals('2', sent.getSide());
        SwingUtilities.invokeAndWait(ticket[0]::dispose);
        SwingUtilities.invokeAndWait(() -> ClientContext.getMainFrame().dispatchEvent(
                new WindowEvent(ClientContext.getMainFrame(), WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    public void startShowsMenuAndComboAndNextStartRestoresTheClosedSession() throws Exception {
        String[] args = {"--user", "trader1", "--settings", folder.getRoot().getPath()};
        ClientContext context = Main.start(args);
        // Registered right after start so that fillActionMenu below includes the action and the
        // factory can open the note.
        context.registerWindowFactory(new NoteFactory(context));
        OpenNoteAction openNote = new OpenNoteAction();
        context.getHotkeyManager().register(openNote);
        MainFrame frame = waitFor(() -> ClientContext.getMainFrame() != null && ClientContext.getMainFrame().isVisible()
                ? ClientContext.getMainFrame() : null);
        assertNotNull("main frame shown", frame);
        assertTrue(waitFor(context::isStarted));
        // The fresh temporary folder holds no workspace yet, so this is a first run.
        assertTrue(WorkspaceLoader.isFirstRun(context));
        assertTrue(frame.getJMenuBar().getComponent(2) instanceof JComboBox);

        SwingUtilities.invokeAndWait(() -> {
            // The action menu is filled and its "Open Note" entry is clicked, so perform opens the
            // note through the registered factory.
            frame.fillActionMenu();
            for (int i = 0; i < frame.getActionMenu().getItemCount(); i++) {
                JMenuItem item = frame.getActionMenu().getItem(i);
                if (item.getText().equals("Open Note")) {
                    item.doClick();
                }
            }
        });
        assertNotNull("action opened the note", waitFor(MainTest::noteWindow));
        // the items are the actions' own and follow them each time the menu opens
        openNote.hidden = true;
        JMenuItem noteItem = (JMenuItem) veldaren.SwingWait.find(frame.getActionMenu().getPopupMenu(), "Open Note");
        assertTrue(noteItem instanceof veldaren.UpdatableMenuItem);
        // Selecting the menu makes its UpdatableMenuItem entries re-read their actions, so the now
        // hidden action's item becomes invisible.
        SwingUtilities.invokeAndWait(() -> frame.getActionMenu().setSelected(true));
        assertFalse(noteItem.isVisible());
        SwingUtilities.invokeAndWait(() -> frame.getActionMenu().setSelected(false));

        // The manager is captured before closing so it can still be used after the session ends.
        feature.mt.NewsAuthManager news = context.getNewsAuthManager();
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        // Closing the frame writes Default.wsp into the settings folder, so the next start is no
        // longer a first run.
        assertTrue(new File(folder.getRoot(), "Default.wsp").exists());
        // the news authorization ends with the session: a new route is no longer asked for
        news.resetRoute();
        try {
            news.requestAuth(route -> { });
            fail("news authorization still running");
        } catch (java.util.concurrent.RejectedExecutionException expected) {
            // After the close, the context hands out a different news manager than the one
            // captured above.
            assertNotSame(news, context.getNewsAuthManager());
        }
        assertFalse(WorkspaceLoader.isFirstRun(context));

        // A second start with the same arguments reads the saved workspace, and the note must come
        // back with the bounds the action gave it.
        Main.start(args);
        TradingWindow restored = waitFor(MainTest::noteWindow);
        assertNotNull("note restored at the next start", restored);
        assertEquals(new Rectangle(10, 20, 300, 200), restored.getBounds());
        SwingUtilities.invokeAndWait(() -> ClientContext.getMainFrame().dispatchEvent(
                new WindowEvent(ClientContext.getMainFrame(), WindowEvent.WINDOW_CLOSING)));
    }
}
