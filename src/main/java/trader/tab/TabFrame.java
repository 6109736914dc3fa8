package trader.tab;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import obtator.jclient.TradingWindow;

/**
 * A window showing its tabs in a tabbed pane.
 */
public class TabFrame extends TradingWindow {

    private final JTabbedPane pane = new JTabbedPane();
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Set on window closing or on dispose and never reset, so a closed frame stays closed.
     */
    private boolean closed;

    public TabFrame(String windowName) {
        super(windowName, windowName);
        getContentPane().add(pane);
        // Marks the frame closed as soon as the user asks to close it, before any dispose.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closed = true;
            }
        });
    }

    /** Adds the tab showing the component and tells the listener it opened. */
    public void openTab(Tab tab, Component component, TabOpenListener listener) {
        // Tabs are kept in the order they opened, and findTab searches them in that order.
        tabs.add(tab);
        pane.addTab(tab.getTitle(), component);
        // The listener is optional, and only onOpened is ever called here.
        if (listener != null) {
            listener.onOpened(tab);
        }
    }

    /** The first tab the filter accepts, or null. */
    public Tab findTab(TabFilter filter) {
        for (Tab tab : tabs) {
            if (filter.accept(tab)) {
                return tab;
            }
        }
        return null;
    }

    public List<Tab> getTabs() {
        // Returns a copy, so callers can't change the frame's list of tabs.
        return new ArrayList<>(tabs);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void dispose() {
        closed = true;
        super.dispose();
    }
}
