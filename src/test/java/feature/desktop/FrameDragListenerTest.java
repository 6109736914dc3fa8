/*
 * Drives desktop mode with real Swing mouse events and checks where frames and windows end up. One
 * test presses on a frame's content panel near its edge and drags it, expecting the frame to move
 * by exactly the drag distance. It then iconifies the frame and restores it through the host
 * window's dock. The other test holds a press on a whole desktop window, moves it over the desk,
 * expects the snap highlight, and expects docking on release. Each test opens its own host window
 * on the EDT, and end disposes every window afterward.
 */
package feature.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

import jclient.ClientContext;
import veldaren.SwingWait;

public class FrameDragListenerTest {

    /**
     * Builds a button-1 event with click count 1 at (x, y) in c's own coordinates and dispatches
     * it on the EDT, so c's listeners run just as they would for a real mouse action.
     */
    private static void mouse(Component c, int id, int x, int y) throws Exception {
        SwingWait.onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    @After
    public void end() throws Exception {
        // Disposes every window after each test, so a host window from one test cannot receive
        // events or be found by SwingWait in the next.
        SwingWait.disposeAll();
    }

    @Test
    public void contentMarginDragsTheFrameAndIconifiedFramesShowInTheDock() throws Exception {
        // One-element arrays let the EDT lambda hand back what it creates, since a lambda can only
        // capture effectively final locals.
        HostWindow[] host = new HostWindow[1];
        JtsDragFriendlyFrame[] frame = new JtsDragFriendlyFrame[1];
        JPanel content = new JPanel();
        SwingWait.onEdt(() -> {
            host[0] = DesktopModeAction.open(ClientContext.getInstance());
            frame[0] = host[0].addFrame("F", content);
        });
        // Waits until the content is on screen; only then do dispatched presses reach a realized
        // component and the frame's location settle.
        assertTrue(SwingWait.waitFor(content::isShowing));
        Point start = frame[0].getLocation();
        // The press at (2, 2) falls in the content's margin, and the test expects the press alone
        // to put the frame's UI into dragging.
        mouse(content, MouseEvent.MOUSE_PRESSED, 2, 2);
        assertTrue(((JtsDragFriendlyFrameUI) frame[0].getUI()).isDragging());
        // From the press at (2, 2), a drag to (52, 32) is a move of (50, 30), which is the offset
        // the location check below expects.
        mouse(content, MouseEvent.MOUSE_DRAGGED, 52, 32);
        mouse(content, MouseEvent.MOUSE_RELEASED, 52, 32);
        assertEquals(new Point(start.x + 50, start.y + 30), frame[0].getLocation());
        assertFalse(((JtsDragFriendlyFrameUI) frame[0].getUI()).isDragging());

        SwingWait.onEdt(() -> {
            // setIcon may be vetoed, and its checked exception is wrapped because the lambda
            // cannot throw it.
            try {
                frame[0].setIcon(true);
            } catch (java.beans.PropertyVetoException e) {
                throw new IllegalStateException(e);
            }
        });
        // The dock entry is found by the text "F", the title given to addFrame.
        assertNotNull("dock shows the iconified frame", SwingWait.find(host[0].getDock(), "F"));
        SwingWait.onEdt(() -> SwingWait.click(host[0].getDock(), "F"));
        assertFalse(frame[0].isIcon());
    }

    @Test
    public void windowMovedOverTheDeskShowsTheSnapHighlightAndDocksOnRelease() throws Exception {
        DesktopWindow[] window = new DesktopWindow[1];
        HostWindow[] host = new HostWindow[1];
        SwingWait.onEdt(() -> {
            host[0] = DesktopModeAction.open(ClientContext.getInstance());
            window[0] = SwingWait.showing(DesktopWindow.class);
        });
        assertNotNull(SwingWait.waitFor(() -> window[0].isShowing()));
        Thread.sleep(300); // lets the window system's own move and size reports pass
        Component inside = window[0];  // a press on the window itself (its frame), not on its content
        mouse(inside, MouseEvent.MOUSE_PRESSED, 5, 5);
        // The desk's screen position is needed because setLocation on the top-level window takes
        // screen coordinates; the window is placed 20 pixels inside the desk on each axis.
        Point desk = host[0].getDesktop().getLocationOnScreen();
        SwingWait.onEdt(() -> window[0].setLocation(desk.x + 20, desk.y + 20));
        assertNotNull(SwingWait.waitFor(() -> window[0].getSnapIndicator().isHighlighted()));
        mouse(inside, MouseEvent.MOUSE_RELEASED, 5, 5);
        assertNotNull(SwingWait.waitFor(window[0]::isDocked));
        // Docking is checked by the window's frame now having the host's desktop as an ancestor.
        assertTrue(host[0].getDesktop().isAncestorOf(window[0].getFrame()));
    }
}
