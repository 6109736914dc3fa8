package feature.desktop;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.ClientContext;
import trader.common.BookSnapshot;

/**
 * A window in desktop mode holding one frame for each window of a book snapshot.
 */
public class ContainerWindow {

    private final DesktopWindow window;
    private final HostWindow host;

    public ContainerWindow(ClientContext context, JFrame parent, BookSnapshot book, String title) {
        window = new DesktopWindow(title, title);
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        host = new HostWindow(window);
        if (book != null) {
            for (String name : book.getWindowNames()) {
                host.addFrame(name, new JLabel(name, SwingConstants.CENTER));
            }
        }
        window.setSize(800, 600);
        window.setLocationRelativeTo(parent);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                host.attach();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                host.detach();
            }
        });
    }

    public DesktopWindow getWindow() {
        return window;
    }

    public HostWindow getHost() {
        return host;
    }
}
