/*
 * Holds one graph's bars in a list kept ascending by bar time, with the graph's step (Setting)
 * giving the bar length. History bars go straight to put, which replaces a bar at the same time or
 * inserts in order. updateItem aligns a live update to its bar start and either merges it into the
 * existing bar or builds a new bar there. The addBar family builds an item and sends it through
 * merge, which picks one of those two paths. All list access goes through this object's monitor,
 * while the loaded flag is volatile and set from outside.
 */
package solleza.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import belvalio.chart.TwsGraphSettings;

import solleza.settings.Setting;
import solleza.update.UpdateSeries;
import solleza.xml.Bar;

/**
 * A graph's bars in time order, in its bar size. History bars are added as they come; live
 * 5-second and market updates are merged into the bar whose time they fall in.
 */
public class HighLowDataSeries implements UpdateSeries {

    /**
     * Ascending by getBarTime, with at most one bar per bar time; only put adds to it, and every
     * reader or writer holds this object's lock.
     */
    private final List<HighLowDataItem> items = new ArrayList<HighLowDataItem>();
    private final Setting setting;
    private final TwsGraphSettings graphSettings;

    public HighLowDataSeries(Setting setting, TwsGraphSettings graphSettings) {
        this.setting = setting;
        this.graphSettings = graphSettings;
    }

    /**
     * Volatile so a value set by the history loader's thread is seen by readers that do not take
     * the lock.
     */
    private volatile boolean loaded;

    /** True once the history query's last result set is in. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public Setting getSetting() {
        return setting;
    }

    public TwsGraphSettings getGraphSettings() {
        return graphSettings;
    }

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized HighLowDataItem getItem(int index) {
        return items.get(index);
    }

    public synchronized List<HighLowDataItem> getItems() {
        // A new list of the same item objects, so callers can iterate while updates change the
        // list, but changes made to an item are still shared.
        return new ArrayList<HighLowDataItem>(items);
    }

    public Date getDate(HighLowDataItem item) {
        return item.getBarDate();
    }

    public synchronized void clear() {
        items.clear();
    }

    /** Adds (or replaces) a history bar; returns its index. */
    public int addHistoryBar(Bar bar) {
        // The bar is sized by the step's interval and keyed by its own bar time, so a repeated
        // history bar replaces the earlier one.
        return put(new HighLowDataItem(bar, setting.getInterval()));
    }

    /**
     * Merges a live bar into the bar of its time, making that bar when it is new. Returns the
     * index of the bar changed.
     */
    public synchronized int updateItem(HighLowDataItem update) {
        // Aligns the update to the start of its interval so every update within one bar finds the
        // same bar, e.g. with 5-minute bars (300000 ms) a time of 1000123456 becomes 999900000.
        long start = barStart(update.getBarTime());
        int index = indexOf(start);
        if (index >= 0) {
            HighLowDataItem bar = items.get(index);
            // The ninth argument is 2 for updates that came from a 5-second bar and 1 for others;
            // the new-bar path below passes 0.
            bar.applyBarUpdate(update, update.getVolume(), update.getCount(), update.getWap(), update.getTotalValue(),
                update.getTimeAvg(), update.getDuration(), false, update.getOriginType() == HighLowDataItem.ORIGIN_5SEC
                    ? 2 : 1, false);
            return index;
        }
        // The new bar is dated at the aligned start, closes at the update's close time, and ends
        // one interval after the start.
        HighLowDataItem bar = new HighLowDataItem(update.isEmpty(), update.getOpenPrice(), update.getClosePrice(),
            update.getHighPrice(), update.getLowPrice(), update.getVolume(), update.getCount(), update.getWap(),
            update.getTotalValue(), new Date(start), new Date(update.getCloseTime()), new Date(start
                + setting.getInterval()), false, setting.getInterval(), update.getDuration(), update.getOriginType());
        // The update's own open time is in place while applyBarUpdate runs; the stored open date
        // is then moved back to the aligned bar start.
        bar.setOpenDate(update.getOpenTime());
        bar.applyBarUpdate(update, update.getVolume(), update.getCount(), update.getWap(), update.getTotalValue(),
            update.getTimeAvg(), update.getDuration(), false, 0, false);
        bar.setOpenDate(start);
        // Inserted at its ordered place; the returned index is where it landed.
        return put(bar);
    }

    public int addBar(long timeKey, double high, double low, double open, double close, Date date, Date startDate,
        Date closeDate, boolean empty, int originType, boolean fresh, boolean gaps) {
        // Built with an update period of 0; timeKey is not passed on, so the bar's place comes
        // from its own bar time.
        HighLowDataItem item = new HighLowDataItem(empty, open, close, high, low, date, startDate, closeDate, gaps,
            setting.getInterval(), 0L, originType);
        item.setFresh(fresh);
        return merge(item);
    }

    public int addBarWithVolume(long timeKey, double high, double low, double open, double close, double volume,
        int count, double average, double total, Date date, Date startDate, Date closeDate, boolean empty,
        int originType, boolean fresh, boolean gaps) {
        HighLowDataItem item = new HighLowDataItem(empty, open, close, high, low, volume, count, average, total, date,
            startDate, closeDate, gaps, setting.getInterval(), 0L, originType);
        item.setFresh(fresh);
        return merge(item);
    }

    public int addStudyBar(long timeKey, double high, double low, double open, double close, int tradeCount,
        Date date, Date startDate, Date closeDate, boolean empty, int originType, long updatePeriod, boolean fresh,
        boolean gaps) {
        HighLowDataItem item = new HighLowDataItem(empty, open, close, high, low, date, startDate, closeDate, gaps,
            setting.getInterval(), updatePeriod, originType);
        item.setFresh(fresh);
        return merge(item);
    }

    /**
     * A bar already covering the aligned time takes this item as a live update, combining their
     * prices; otherwise the item is stored as given.
     */
    private synchronized int merge(HighLowDataItem item) {
        int index = indexOf(barStart(item.getBarTime()));
        return index >= 0 ? updateItem(item) : put(item);
    }

    /** Puts the bar in time order, replacing one at the same time; returns its index. */
    private synchronized int put(HighLowDataItem item) {
        // Matches on the item's exact bar time, not its aligned start, so only a bar at the same
        // time is replaced.
        int index = indexOf(item.getBarTime());
        if (index >= 0) {
            items.set(index, item);
            return index;
        }
        int at = items.size();
        // Walks back from the end until the previous bar is not later, which is short when bars
        // arrive mostly in order; e.g. times [100, 200, 400] with 300 gives at = 2.
        while (at > 0 && items.get(at - 1).getBarTime() > item.getBarTime()) {
            at--;
        }
        items.add(at, item);
        return at;
    }

    private int indexOf(long time) {
        // Linear search from the newest end, since recent bars are the ones looked up most; -1
        // when no bar has that exact time.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getBarTime() == time) {
                return i;
            }
        }
        return -1;
    }

    private long barStart(long time) {
        long interval = setting.getInterval();
        // A step of 0 or less (tick charts) leaves the time as is; otherwise integer division
        // floors a non-negative time to its interval start.
        return interval <= 0 ? time : time / interval * interval;
    }

    @Override
    public String toString() {
        return "HighLowDataSeries[" + setting + " " + items.size() + " bars]";
    }
}
