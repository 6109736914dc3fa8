package feature.desktop;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.ClientContext;
import jclient.ClientFrame;
import jhotkey.HotkeyAction;
import trader.common.tag.HotkeyTag;

/**
 * Menu action opening desktop mode: a frame whose desk takes docked windows, with one desktop
 * window beside it that docks into the desk when dropped on it.
 */
public class DesktopModeAction extends HotkeyAction {

    public static final String TITLE = "Desktop Mode";

    public DesktopModeAction() {
        super(new HotkeyTag("DesktopMode", TITLE), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> open(context));
    }

    /** Opens the desktop frame (where it was left) and a window to dock into it; returns the desktop's host. */
    public static HostWindow open(ClientContext context) {
        ClientFrame frame = new ClientFrame(TITLE);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        HostWindow host = new HostWindow(frame);
        // Empty stored bounds mean no saved place, so a default size is used, centered on the main
        // frame.
        if (frame.getWindowConfiguration().getBounds().isEmpty()) {
            frame.setSize(900, 650);
            frame.setLocationRelativeTo(ClientContext.getMainFrame());
        } else {
            frame.setBounds(frame.getWindowConfiguration().getBounds());
        }
        host.attach();
        DesktopWindow window = new DesktopWindow(TITLE + " Window", TITLE + " Window");
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        window.getContentPane().add(new JLabel("Drop on the desk to dock", SwingConstants.CENTER));
        // With a host set, the window follows the mouse and can dock when dropped on the desk.
        window.setHost(host);
        window.setSize(300, 200);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Closing the frame ends desktop mode, which saves its configuration, and disposes
                // the companion window too.
                host.detach();
                window.dispose();
            }
        });
        frame.setVisible(true);
        // Placed after the frame is shown, 10 pixels right of it at the same top. A frame at x 100
        // and 900 wide puts the window at x 1010.
        window.setLocation(frame.getX() + frame.getWidth() + 10, frame.getY());
        window.open();
        return host;
    }
}
