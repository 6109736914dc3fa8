package solleza.calculators;

import solleza.update.UpdateSeries;

/** Computes a series from the times of events (e.g. session opens) it is told of. */
public class EventCalculator {

    private final UpdateSeries series;
    private long lastTime = Long.MIN_VALUE;

    public EventCalculator(UpdateSeries series) {
        this.series = series;
    }

    public UpdateSeries getSeries() {
        return series;
    }

    public void processTime(long time) {
        // Keeps the latest time, so events told out of order don't move it back.
        lastTime = Math.max(lastTime, time);
    }

    public long getLastTime() {
        return lastTime;
    }
}
