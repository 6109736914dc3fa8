/*
 * Shares one live 5-second bar subscription among an instrument's DataListeners: adding a listener
 * opens it if a connection exists, and removing the last listener cancels it. Each Bar in an
 * incoming result set updates the last prices and is queued. It is then handed to every listener
 * later on the Swing event thread, which also takes it off the queue.
 */
package solleza.update;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.Instrument;

import solleza.ResultHandle;
import solleza.ResultListener;
import solleza.data.HighLowDataItem;
import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;

/**
 * Sends the live 5-second bars of one instrument to its listeners; subscribed at the history
 * service while it has listeners.
 */
public class Router implements ResultListener {

    private static final long FIVE_SECONDS = 5000L;

    private final UpdateManager manager;
    private final Instrument contract;
    private final int interval;
    private final boolean live;
    /**
     * Copy-on-write, so deliver can iterate on the event thread while listeners are added or
     * removed under the lock.
     */
    private final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();
    private ResultHandle subscription;
    private volatile BarPrices prices;
    private final List<HighLowDataItem> queue = new CopyOnWriteArrayList<HighLowDataItem>();

    Router(UpdateManager manager, Instrument contract, int interval, boolean live) {
        this.manager = manager;
        this.contract = contract;
        this.interval = interval;
        this.live = live;
    }

    boolean matches(Instrument contract, int interval, boolean live) {
        return this.contract == contract && this.interval == interval && this.live == live;
    }

    /**
     * With no connection the router stays unsubscribed; a later addListener made after a
     * connection is set opens the subscription.
     */
    public synchronized void addListener(DataListener listener) {
        listeners.add(listener);
        if (subscription == null && manager.getConnection() != null) {
            subscription = manager.getConnection().subscribe(new QueryTarget(contract, null, "5 secs", "Trades"),
                "bars", this);
        }
    }

    public synchronized void removeListener(DataListener listener) {
        listeners.remove(listener);
        // Cancelled once the list is empty, and reopened by the next addListener.
        if (listeners.isEmpty() && subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    public List<DataListener> getListeners() {
        return listeners;
    }

    /** True while subscribed to the instrument's live bars. */
    public synchronized boolean isActive() {
        return subscription != null;
    }

    /** Live bars received and not yet handed to the listeners. */
    public List<HighLowDataItem> getQueue() {
        return queue;
    }

    /** The prices of the last live bar. */
    public BarPrices getPrices() {
        return prices;
    }

    /** Hands a live bar to the listeners on the event thread. */
    private void deliver(HighLowDataItem item) {
        // Removed before delivery, so getQueue holds only bars not yet handed out.
        queue.remove(item);
        for (DataListener listener : listeners) {
            listener.onLiveItem(item);
        }
    }

    @Override
    public void onResult(QueryTarget target, ResultSet result) {
        for (Event event : result.getEvents()) {
            if (event instanceof Bar) {
                Bar bar = (Bar) event;
                // Overwritten for each bar, so after a set with several bars getPrices shows the
                // last one.
                prices = new BarPrices(bar.getStartMillis(), bar.getOpen(), bar.getHigh(), bar.getLow(), bar.getClose(),
                    bar.getVolume(), bar.getWap(), bar.getCount());
                // Prices are passed in the order open, close, high, low. The turnover argument is
                // WAP times volume, which becomes infinite when either is still Double.MAX_VALUE.
                // The end time is used for both later dates, and FIVE_SECONDS fills both period
                // arguments.
                HighLowDataItem item = new HighLowDataItem(false, bar.getOpen(), bar.getClose(), bar.getHigh(),
                    bar.getLow(), bar.getVolume(), bar.getCount(), bar.getWap(), bar.getWap() * bar.getVolume(),
                    new Date(bar.getStartMillis()), new Date(bar.getEndMillis()), new Date(bar.getEndMillis()), false,
                    FIVE_SECONDS, FIVE_SECONDS, HighLowDataItem.ORIGIN_5SEC);
                queue.add(item);
                // Queued first, so the bar shows in getQueue until the event thread delivers it.
                SwingUtilities.invokeLater(() -> deliver(item));
            }
        }
    }
}
