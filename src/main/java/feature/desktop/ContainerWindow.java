package feature.desktop;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import belvalio.WindowConfiguration;
import feature.welcome.WelcomeController;
import jclient.ClientContext;
import obtator.jclient.TradingWindow;
import trader.common.BookSnapshot;

/**
 * A window in desktop mode holding one frame for each window of a book snapshot: an open window's
 * content moves into its frame while the container is open (its configuration marked docked, so it
 * is saved open with its bounds), and goes back when it closes.
 */
public class ContainerWindow {

    private final DesktopWindow window;
    private final HostWindow host;
    /**
     * Maps each hidden window to its original content pane. Insertion order follows the book,
     * which is the order they are given back in.
     */
    private final Map<TradingWindow, Container> held = new LinkedHashMap<TradingWindow, Container>();

    public ContainerWindow(ClientContext context, JFrame parent, BookSnapshot book, String title) {
        window = new DesktopWindow(title, title);
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        host = new HostWindow(window);
        if (book != null) {
            for (String name : book.getWindowNames()) {
                TradingWindow open = openWindow(name);
                // A name with no visible open window gets a placeholder frame that only shows the
                // name.
                if (open == null) {
                    host.addFrame(name, new JLabel(name, SwingConstants.CENTER));
                } else if (!(open instanceof DesktopWindow) && !DesktopModeAction.TITLE.equals(name)) {
                    // Reached only for windows that are neither desktop windows nor the
                    // desktop-mode window. Those two kinds are left open and get no frame.
                    held.put(open, open.getContentPane());
                    WindowConfiguration wc = context.getWorkspace().getWindowsSettings().getConfiguration(name);
                    wc.setDocked(true);
                    // The bounds are saved before the window is hidden, so the configuration keeps
                    // where it was open.
                    wc.setX(open.getX());
                    wc.setY(open.getY());
                    wc.setWidth(open.getWidth());
                    wc.setHeight(open.getHeight());
                    // The content moves into the frame, and an empty panel takes its place in the
                    // window, since a component has one parent.
                    open.setContentPane(new JPanel());
                    open.setVisible(false);
                    open.setHostWindow(window);
                    // closing its frame closes the window as its own close would, its content given back
                    host.addFrame(open.getTitle(), held.get(open)).addInternalFrameListener(new InternalFrameAdapter() {
                        @Override
                        public void internalFrameClosed(InternalFrameEvent e) {
                            // Removed from held, so a window closed this way is not given back
                            // again when the container closes.
                            giveBack(context, open, held.remove(open));
                            open.dispatchEvent(new WindowEvent(open, WindowEvent.WINDOW_CLOSING));
                        }
                    });
                }
            }
        }
        window.setSize(800, 600);
        window.setLocationRelativeTo(parent);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Desktop mode starts only once the window is actually shown.
                host.attach();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                host.detach();
                // Only windows whose frames were not closed are still held. Each gets its content
                // back and is shown again.
                for (Map.Entry<TradingWindow, Container> entry : held.entrySet()) {
                    giveBack(context, entry.getKey(), entry.getValue());
                    entry.getKey().setVisible(true);
                }
            }
        });
    }

    /** Gives the held window its content back, no longer hosted nor saved docked. */
    private static void giveBack(ClientContext context, TradingWindow open, Container content) {
        open.setHostWindow(null);
        open.setContentPane(content);
        context.getWorkspace().getWindowsSettings().getConfiguration(open.getWindowName()).setDocked(false);
    }

    /** The open window of the name, or null. */
    static TradingWindow openWindow(String name) {
        // Only visible windows count, and the first one whose window name matches is returned.
        for (TradingWindow w : WelcomeController.getInstance().getOpenWindows()) {
            if (w.isVisible() && name.equals(w.getWindowName())) {
                return w;
            }
        }
        return null;
    }

    public DesktopWindow getWindow() {
        return window;
    }

    public HostWindow getHost() {
        return host;
    }
}
