/*
 * Keeps a named chart series as one value per millisecond time in a sorted map, so items come out
 * in time order. Writers put values by a Date's time, replacing any value already at that time;
 * readers ask by index, by time, or for every point. Each method locks this object.
 */
package solleza.freechartbridge;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import solleza.calculators.ValuePoint;
import solleza.update.UpdateSeries;

/**
 * A line or volume series of a chart: one value per time.
 */
public class ChartSeries implements UpdateSeries {

    private final String name;
    /**
     * Sorted by time, and a put at an existing time replaces its value, so the map never holds
     * duplicate times.
     */
    private final TreeMap<Long, Double> values = new TreeMap<Long, Double>();
    private long period;

    public ChartSeries(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public synchronized int getItemCount() {
        return values.size();
    }

    /** The time of the item at the index. */
    public synchronized long getTime(int index) {
        // Walks the keys in order, so the cost grows with the index; e.g. times {10, 20, 30} and
        // index 1 give 20, while a negative or too large index gives Long.MAX_VALUE.
        int i = 0;
        for (Long time : values.keySet()) {
            if (i++ == index) {
                return time;
            }
        }
        return Long.MAX_VALUE;
    }

    public synchronized ValuePoint getValueAt(long time) {
        Double value = values.get(time);
        // No value at that exact time returns the shared NONE point rather than null.
        return value == null ? ValuePoint.NONE : new ValuePoint(time, value);
    }

    public synchronized List<ValuePoint> getPoints() {
        List<ValuePoint> points = new ArrayList<ValuePoint>();
        for (Map.Entry<Long, Double> e : values.entrySet()) {
            points.add(new ValuePoint(e.getKey(), e.getValue()));
        }
        return points;
    }

    public synchronized boolean hasItem(Date date, double value) {
        // Presence is decided by the date's time alone.
        return values.containsKey(date.getTime());
    }

    public synchronized void addValue(boolean notify, Date date, double value) {
        values.put(date.getTime(), value);
    }

    /** Sets the value at the date; replace tells whether one was there already. */
    public synchronized void addOrUpdate(boolean empty, Date date, double value, boolean replace) {
        // An empty point writes nothing, so any value already at that time stays.
        if (!empty) {
            values.put(date.getTime(), value);
        }
    }

    public synchronized void addVolume(long timeKey, Date date, double volume) {
        values.put(date.getTime(), volume);
    }

    public synchronized void clear() {
        values.clear();
    }
}
