package solleza.update;

import jclient.ClientContext;
import jclient.Instrument;

import obtator.trader.common.Disposable;

import solleza.ChartClient;
import solleza.data.HighLowDataItem;
import solleza.settings.Setting;
import solleza.settings.SettingsRegistry;

/**
 * An updater fed by the live bars of one instrument: registered with the instrument's router
 * when started, each live bar becomes an update of its series.
 */
public abstract class BaseUpdater extends AbstractUpdater {

    private final Instrument instrument;
    private final UpdateType type;
    /** The router the live bars come from, set when started. */
    protected Router source;
    private Disposable registration;
    private boolean active;

    protected BaseUpdater(ChartClient client, Instrument instrument, UpdateType type) {
        super(client);
        this.instrument = instrument;
        this.type = type;
    }

    public Instrument getSource() {
        return instrument;
    }

    public Instrument getContract() {
        return instrument;
    }

    /**
     * Interval 0 and live true pick the router in start, and LiveBarListener reports the same
     * values to the registry.
     */
    public int getInterval() {
        return 0;
    }

    public boolean isLive() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return true;
    }

    public Setting getSettings() {
        return SettingsRegistry.getDefault();
    }

    public int getQueueSize() {
        return 0;
    }

    public void reset() {
    }

    /**
     * findRouter runs first so source is set before the listener is registered. register looks its
     * router up with the same instrument, interval and live flag, so both calls reach one router.
     * active is set last.
     */
    public void start() {
        RouterRegistry registry = ClientContext.getInstance().getRouterManager().getRegistry(instrument);
        source = registry.findRouter(instrument, getInterval(), isLive());
        registration = registry.register(new LiveBarListener(this));
        active = true;
    }

    /**
     * active goes false before the registration is destroyed. Clearing the field makes a second
     * stop do nothing.
     */
    public void stop() {
        active = false;
        if (registration != null) {
            registration.destroy();
            registration = null;
        }
    }

    public void flushCachedItems() {
    }

    /** A live bar turns into an update of the bar's time for this updater's series. */
    public void onLiveItem(HighLowDataItem item) {
        onDataItem(item);
    }

    /**
     * The open date serves as the start when set, else the bar date. The update is built with type
     * 1 (market) and index -1.
     */
    public void onDataItem(HighLowDataItem item) {
        update(new SparseTableModel(item.getBarDate(), item.getOpenDate() == null ? item.getBarDate()
            : item.getOpenDate(), item.getCloseDate(), 1, -1));
    }

    /** True when all four prices are real prices. */
    protected static boolean arePricesValid(double high, double low, double open, double close) {
        // Argument order is high, low, open, close. low above high fails; equal high and low pass.
        return isPrice(high) && isPrice(low) && isPrice(open) && isPrice(close) && low <= high;
    }

    private static boolean isPrice(double value) {
        // Double.MAX_VALUE is the value Bar leaves unset volume and WAP at, so it counts as no
        // price, as do NaN and both infinities.
        return value != Double.MAX_VALUE && !Double.isNaN(value) && !Double.isInfinite(value);
    }

    @Override
    protected String describe() {
        return "[" + type + " " + instrument + "]";
    }
}
