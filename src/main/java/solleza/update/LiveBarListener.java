/*
 * Adapts a BaseUpdater to DataListener so that it can sit in a router's listener list. Every call
 * is forwarded to the owner, and incoming data items go to the owner's onLiveItem.
 */
package solleza.update;

import jclient.Instrument;

import solleza.data.HighLowDataItem;
import solleza.settings.Setting;

/** Registers an updater that does not take data items itself with a router. */
class LiveBarListener implements DataListener {

    final BaseUpdater owner;

    LiveBarListener(BaseUpdater owner) {
        this.owner = owner;
    }

    @Override
    public Setting getSettings() {
        return owner.getSettings();
    }

    @Override
    public Instrument getSource() {
        return owner.getSource();
    }

    @Override
    public int getInterval() {
        return owner.getInterval();
    }

    @Override
    public boolean isLive() {
        return owner.isLive();
    }

    @Override
    public boolean isActive() {
        return owner.isActive();
    }

    @Override
    public boolean isEnabled() {
        return owner.isEnabled();
    }

    /**
     * Redirects to onLiveItem rather than onDataItem, so the owner's live-bar path is taken;
     * BaseUpdater.onLiveItem then calls its own onDataItem.
     */
    @Override
    public void onDataItem(HighLowDataItem item) {
        owner.onLiveItem(item);
    }

    @Override
    public void reset() {
        owner.reset();
    }

    @Override
    public int getQueueSize() {
        return owner.getQueueSize();
    }
}
