/*
 * Lays out a thumbnail market tab as a one-row grid, with the chart on the left and the scrolled
 * watchlist on the right, then lets the content configure the host. A hierarchy listener turns
 * each change in whether the panel is showing into a StateEvent for the state listener. Static
 * accessors give other classes in the package the row panel and the watchlist's row height.
 */
package feature.lineup.thumbmkt;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import trader.qx.QuoteGrid;
import trader.tab.TraderTab;
import veldaren.wintab.StateEvent;
import veldaren.wintab.StateListener;
import veldaren.wintab.WintabWindow;

/**
 * A thumbnail market tab: a small chart beside a compact watchlist, showing its content.
 */
public class ThumbnailMarketHost extends JPanel implements TraderTab {

    /** The part holding the watchlist's view. */
    static class RowPanel {

        private final RowHolder holder;

        RowPanel(Component view) {
            holder = new RowHolder(view);
        }

        RowHolder getHolder() {
            return holder;
        }
    }

    /** Holds a view. */
    static class RowHolder {

        private final Component view;

        RowHolder(Component view) {
            this.view = view;
        }

        Component getView() {
            return view;
        }
    }

    /**
     * Field initializers run before the constructor body, so the chart, watchlist and row panel
     * already exist when content.applyTo(this) is called.
     */
    private final ThumbChart chart = new ThumbChart();
    private final QuoteGrid watchlist = new QuoteGrid();
    private final RowPanel rowPanel = new RowPanel(watchlist);
    private final StateListener stateListener = new ThumbStateListener(this);

    protected ThumbnailMarketHost(ThumbnailMarketContent content) {
        super(new GridLayout(1, 2, 4, 0));
        setOpaque(false);
        add(chart);
        add(new JScrollPane(watchlist));
        content.applyTo(this);
        addHierarchyListener(e -> {
            // Only SHOWING_CHANGED events pass this test, and each event carries isShowing() as it
            // is at that moment.
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                stateListener.stateChanged(new StateEvent(isShowing()));
            }
        });
    }

    public WintabWindow getChart() {
        return chart;
    }

    public QuoteGrid getWatchlist() {
        return watchlist;
    }

    ThumbChart getThumbChart() {
        return chart;
    }

    @Override
    public void windowFocusLost(WindowEvent event) {
        // Only the watchlist is told that the window lost focus; the chart is not notified.
        watchlist.windowFocusLost(event);
    }

    static RowPanel getRowPanel(ThumbnailMarketHost host) {
        return host.rowPanel;
    }

    static void applyRowHeight(ThumbnailMarketHost host, int height) {
        host.watchlist.setRowHeight(height);
    }
}
