/*
 * Starts the program through Main.start with a user and a settings folder, then waits until the
 * context is started and the main frame shows. Menu items are chosen by text from the main frame's
 * action menu. end closes the main frame and disposes all windows.
 */
package feature.lineup;

import java.awt.event.WindowEvent;

import org.junit.rules.TemporaryFolder;

import jclient.ClientContext;
import jclient.Main;
import jclient.MainFrame;
import veldaren.SwingWait;

/**
 * Test support: starts the program as a user and chooses main-frame menu items; ends the session.
 */
final class LineupTestStart {

    private LineupTestStart() {
    }

    static ClientContext start(TemporaryFolder folder, String user) throws Exception {
        // Each user gets a settings folder named after them inside the temporary folder.
        return start(folder.newFolder(user), user);
    }

    /**
     * Passing the same settings folder to a later start lets it read what an earlier session
     * saved.
     */
    static ClientContext start(java.io.File settings, String user) throws Exception {
        ClientContext context = Main.start(new String[] {"--user", user, "--settings", settings.getPath()});
        SwingWait.waitFor(context::isStarted);
        SwingWait.waitFor(() -> ClientContext.getMainFrame() != null && ClientContext.getMainFrame().isShowing());
        return context;
    }

    static void chooseFromMenu(String text) throws Exception {
        SwingWait.onEdt(() -> SwingWait.click(ClientContext.getMainFrame().getActionMenu().getPopupMenu(), text));
    }

    static DailyLineupWindow lineupWindow() throws Exception {
        return SwingWait.waitFor(() -> SwingWait.showing(DailyLineupWindow.class));
    }

    static void end() throws Exception {
        SwingWait.onEdt(() -> {
            MainFrame frame = ClientContext.getMainFrame();
            // The main frame is null when no start ran, and then only the disposal happens.
            if (frame != null) {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
        SwingWait.disposeAll();
    }
}
