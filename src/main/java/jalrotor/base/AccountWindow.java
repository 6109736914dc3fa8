package jalrotor.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import belvalio.IContentProvider;

import jclient.ClientContext;

/**
 * A window showing one account panel; refreshing it reloads the panel's values.
 */
public class AccountWindow extends JFrame implements IContentProvider {
    /**
     * Copy-on-write, so a listener added while refresh runs is not called until the next refresh,
     * and the loop never fails.
     */
    private final List<Runnable> refreshListeners = new CopyOnWriteArrayList<>();

    public AccountWindow(String title) {
        super(title);
        // Closing disposes the window rather than hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    @Override
    public void setContent(JComponent content, String title) {
        setTitle(title);
        // The old content is removed first, so only the newest panel shows.
        getContentPane().removeAll();
        getContentPane().add(content);
    }

    @Override
    public void refresh() {
        for (Runnable listener : refreshListeners) {
            listener.run();
        }
    }

    @Override
    public void addRefreshListener(Runnable listener) {
        refreshListeners.add(listener);
    }

    /** Sizes the window to its content and shows it over the main frame. */
    public void open() {
        pack();
        setLocationRelativeTo(ClientContext.getMainWindow());
        setVisible(true);
    }
}
