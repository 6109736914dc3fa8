package solleza.update;

import jclient.Instrument;

import solleza.data.HighLowDataItem;
import solleza.settings.Setting;

/** Takes the live bars a router sends for an instrument. */
public interface DataListener {

    Setting getSettings();

    Instrument getSource();

    boolean isActive();

    boolean isEnabled();

    void onDataItem(HighLowDataItem item);

    void reset();

    int getQueueSize();

    /**
     * RouterRegistry.register finds the router by contract, interval and live, so these defaults
     * decide which router a listener joins.
     */
    default Instrument getContract() {
        return getSource();
    }

    default int getInterval() {
        return 0;
    }

    default boolean isLive() {
        return true;
    }

    default boolean isReady() {
        return true;
    }

    /** A live bar: handled like any data item unless the listener holds it back. */
    default void onLiveItem(HighLowDataItem item) {
        onDataItem(item);
    }
}
