/*
 * Checks that the desktop mode host window stores its lock flag and frame offsets as window
 * configuration settings and that they survive an XML round trip. It also checks that applying
 * bounds shifts the frame back by the offsets and clears the X offset. A reopened desk must come
 * back with its bounds and lock, and closing it must remove one mouse-following listener.
 */
package feature.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.AWTEventListenerProxy;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import belvalio.AdjustIbisConfiguration;
import belvalio.CheckBoxConfiguration;
import belvalio.WindowConfiguration;
import jclient.ClientContext;
import mivalia.Util;
import mivalia.XmlGenerator;
import mivalia.XmlParser;
import veldaren.SwingWait;

public class DesktopWindowControllerTest {

    @After
    public void end() throws Exception {
        SwingWait.disposeAll();
    }

    /**
     * The toolkit hands back each registered listener wrapped in an AWTEventListenerProxy, so the
     * wrapped listener is unwrapped before its type is checked.
     */
    private static int mouseFollowers() {
        int count = 0;
        for (AWTEventListener listener : Toolkit.getDefaultToolkit().getAWTEventListeners()) {
            count += ((AWTEventListenerProxy) listener).getListener() instanceof FrameResizeListener ? 1 : 0;
        }
        return count;
    }

    @Test
    public void lockAndOffsetsAreKeptInTheWindowConfigurationAndConsumedByTheBounds() throws Exception {
        // A one-element array lets the lambda run on the event thread store the host that the test
        // thread reads afterwards.
        HostWindow[] host = new HostWindow[1];
        SwingWait.onEdt(() -> {
            host[0] = DesktopModeAction.open(ClientContext.getInstance());
            host[0].addFrame("A", new JLabel("A")).setLocation(30, 40);
            // After the lock is switched on and then off, the asserts below still expect the lock
            // state and the LOCKED_MODE setting to read as locked.
            host[0].getLockAction().setSelected(true);
            host[0].getLockAction().setSelected(false);
        });
        WindowConfiguration config = host[0].getFrame().getWindowConfiguration();
        assertTrue(host[0].getLockState().isLocked());
        assertTrue(((CheckBoxConfiguration) config.getSetting("LOCKED_MODE")).isSelected());
        // The stored offsets equal the 30, 40 location given to frame A.
        assertEquals(30, ((AdjustIbisConfiguration) config.getSetting("OffsetIbisX")).getValue());
        assertEquals(40, ((AdjustIbisConfiguration) config.getSetting("OffsetIbisY")).getValue());
        // the settings file keeps them under their keys for the next start
        WindowConfiguration saved = (WindowConfiguration) XmlParser.parse(XmlGenerator.getXml(config, ""), Util.newInstance(WindowConfiguration.class));
        assertTrue(((CheckBoxConfiguration) saved.getSetting("LOCKED_MODE")).isSelected());
        assertEquals(40, ((AdjustIbisConfiguration) saved.getSetting("OffsetIbisY")).getValue());

        Rectangle before = host[0].getFrame().getBounds();
        // Applying 500 by 400 moves the frame 30 left and 40 up by the stored offsets. It then
        // sets the X offset to 0 and keeps the new bounds as the saved bounds.
        SwingWait.onEdt(() -> host[0].getController().applyBounds(new java.awt.Dimension(500, 400), Frame.NORMAL));
        Rectangle after = host[0].getFrame().getBounds();
        assertEquals(before.x - 30, after.x);
        assertEquals(before.y - 40, after.y);
        assertEquals(0, ((AdjustIbisConfiguration) config.getSetting("OffsetIbisX")).getValue());
        assertEquals(new Rectangle(after), host[0].getSavedBounds());
    }

    @Test
    public void desktopModeOpensAgainWhereItWasLeftWithItsLock() throws Exception {
        HostWindow[] host = new HostWindow[1];
        SwingWait.onEdt(() -> {
            host[0] = DesktopModeAction.open(ClientContext.getInstance());
            host[0].getFrame().setBounds(60, 70, 640, 480);
            host[0].getLockAction().setSelected(true);
            host[0].getLockAction().setSelected(false);
        });
        // The count is taken while the desk is open, so closing it must lower the count by exactly
        // one.
        int following = mouseFollowers();
        SwingWait.onEdt(() -> host[0].getFrame().dispose());
        // An empty task queued after the dispose waits until the events that the dispose posted
        // have run.
        SwingWait.onEdt(() -> { });
        // the closed desk's window no longer follows the mouse
        assertEquals(following - 1, mouseFollowers());
        // The reopened desk must take the 60, 70, 640 by 480 bounds. Its lock is waited for rather
        // than read at once.
        SwingWait.onEdt(() -> host[0] = DesktopModeAction.open(ClientContext.getInstance()));
        assertEquals(new Rectangle(60, 70, 640, 480), host[0].getFrame().getBounds());
        assertTrue(SwingWait.waitFor(() -> host[0].getLockState().isLocked()));
        // The desk's configuration is kept in the window settings under its title.
        assertTrue(ClientContext.getInstance().getSettings().getWindowsSettings().hasConfiguration(DesktopModeAction.TITLE));
    }
}
