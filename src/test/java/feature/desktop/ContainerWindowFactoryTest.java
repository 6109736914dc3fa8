/*
 * Drives the container window action from the main frame's action menu in a started client. With
 * no book it shows the no-book message. With trading windows open, it gathers them into a
 * DesktopWindow and gives them back. restoreWindow rebuilds a container at saved bounds from a
 * book snapshot, a second click raises the container already open, and a restart from the same
 * settings folder brings it back. Modal message dialogs are answered by a handler registered
 * before the click that raises them.
 */
package feature.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belvalio.WindowConfiguration;
import jclient.ClientContext;
import jclient.Main;
import trader.common.BookSnapshot;
import trader.common.tag.Messages;
import veldaren.SwingWait;

public class ContainerWindowFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        // Sends the main frame the same closing event a window close would, then disposes whatever
        // windows remain.
        SwingWait.onEdt(() -> ClientContext.getMainFrame().dispatchEvent(
                new java.awt.event.WindowEvent(ClientContext.getMainFrame(), java.awt.event.WindowEvent.WINDOW_CLOSING)));
        SwingWait.disposeAll();
    }

    @Test
    public void openWithoutBookTellsNoBookAndRestoreOpensFramesOfTheBook() throws Exception {
        ClientContext context = Main.start(new String[] {"--user", "edemo", "--settings", folder.getRoot().getPath()});
        SwingWait.waitFor(() -> ClientContext.getMainFrame() != null && ClientContext.getMainFrame().isShowing());
        String[] message = new String[1];
        // The handler is registered before the click. It takes the JOptionPane as the first
        // component of the dialog's content, keeps its message and closes the dialog.
        SwingWait.answer(w -> w instanceof JDialog && ((JDialog) w).isModal(), w -> {
            JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            message[0] = String.valueOf(pane.getMessage());
            w.dispose();
        });
        SwingWait.onEdt(() -> SwingWait.click(ClientContext.getMainFrame().getActionMenu().getPopupMenu(),
                ContainerWindowFactory.TITLE));
        assertEquals(Messages.NO_BOOK.getText(), message[0]);

        // with windows open, the container holds them with their content, and gives them back on close
        obtator.jclient.TradingWindow note = new obtator.jclient.TradingWindow("Note", "Note");
        obtator.jclient.TradingWindow pad = new obtator.jclient.TradingWindow("Pad", "Pad");
        SwingWait.onEdt(() -> {
            note.getContentPane().add(new javax.swing.JLabel("note text"));
            note.setSize(200, 100);
            note.setVisible(true);
            pad.getContentPane().add(new javax.swing.JLabel("pad text"));
            pad.setVisible(true);
        });
        SwingWait.onEdt(() -> {
            SwingWait.click(ClientContext.getMainFrame().getActionMenu().getPopupMenu(), ContainerWindowFactory.TITLE);
        });
        DesktopWindow container = SwingWait.waitFor(() -> SwingWait.showing(DesktopWindow.class));
        assertNotNull(SwingWait.find(container, "note text"));
        // Once it is taken into the container, the note's own window is hidden while its label
        // shows inside the container.
        assertFalse(note.isVisible());
        // closing the pad's own frame closes the pad: shown again, it stands whole on its own
        SwingWait.onEdt(() -> ((javax.swing.JInternalFrame) javax.swing.SwingUtilities.getAncestorOfClass(
                javax.swing.JInternalFrame.class, SwingWait.find(container, "pad text"))).doDefaultCloseAction());
        assertNull(SwingWait.find(container, "pad text"));
        // The pad's configuration is no longer docked. Showing the pad again then shows its label
        // in its own content pane.
        assertFalse(context.getWorkspace().getWindowsSettings().getConfiguration("Pad").isDocked());
        SwingWait.onEdt(() -> pad.setVisible(true));
        assertTrue(pad.isVisible());
        assertNotNull(SwingWait.find(pad.getContentPane(), "pad text"));
        SwingWait.onEdt(container::dispose);
        // Disposing the container hands the note back, and it becomes visible again with its
        // label.
        assertTrue(SwingWait.waitFor(note::isVisible));
        assertNotNull(SwingWait.find(note.getContentPane(), "note text"));

        // The saved bounds 120, 90, 500 by 400 must come back exactly as the restored window's
        // bounds.
        WindowConfiguration saved = new WindowConfiguration(ContainerWindowFactory.TITLE, null);
        saved.setX(120);
        saved.setY(90);
        saved.setWidth(500);
        saved.setHeight(400);
        SwingWait.onEdt(() -> ContainerWindowFactory.restoreWindow(context, saved,
                new BookSnapshot("Book", Arrays.asList("Quotes", "Orders"))));
        DesktopWindow window = SwingWait.waitFor(() -> SwingWait.showing(DesktopWindow.class));
        assertNotNull(window);
        assertEquals(ContainerWindowFactory.TITLE, window.getTitle());
        assertTrue(SwingWait.find(window, "Orders") != null);
        assertEquals(new java.awt.Rectangle(120, 90, 500, 400), window.getBounds());

        // the book leaves the container out, and a second click brings the open container to the front
        SwingWait.onEdt(window::dispose);
        SwingWait.onEdt(() -> SwingWait.click(ClientContext.getMainFrame().getActionMenu().getPopupMenu(), ContainerWindowFactory.TITLE));
        SwingWait.onEdt(() -> assertNull(context.getWorkspace().getSnapshot()));
        SwingWait.onEdt(() -> new obtator.jclient.TradingWindow("Other", "Other").setVisible(true));
        SwingWait.onEdt(() -> SwingWait.click(ClientContext.getMainFrame().getActionMenu().getPopupMenu(), ContainerWindowFactory.TITLE));
        // After a further window opens, the second click must not open another container: exactly
        // one DesktopWindow is showing.
        assertEquals(1, java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof DesktopWindow && w.isShowing()).count());

        // the next start brings the container back with the window it held
        SwingWait.onEdt(() -> ClientContext.getMainFrame().dispatchEvent(
                new java.awt.event.WindowEvent(ClientContext.getMainFrame(), java.awt.event.WindowEvent.WINDOW_CLOSING)));
        SwingWait.disposeAll();
        // A factory for Note is registered before the restart, so restoring the saved workspace
        // can rebuild the note with its label at the saved bounds.
        context.registerWindowFactory(new trader.common.WindowFactory(context, "Note") {
            @Override
            public void restore(WindowConfiguration configuration) {
                obtator.jclient.TradingWindow restored = new obtator.jclient.TradingWindow("Note", "Note");
                restored.getContentPane().add(new javax.swing.JLabel("note text"));
                restored.setBounds(configuration.getBounds());
                restored.setVisible(true);
            }
        });
        // The restart uses the same user and settings folder as the first start, so the saved
        // workspace is read back. The container returns and, once waited for, holds the note's
        // label.
        Main.start(new String[] {"--user", "edemo", "--settings", folder.getRoot().getPath()});
        DesktopWindow held = SwingWait.waitFor(() -> SwingWait.showing(DesktopWindow.class));
        assertNotNull(SwingWait.waitFor(() -> SwingWait.find(held, "note text")));
    }
}
