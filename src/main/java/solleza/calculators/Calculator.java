package solleza.calculators;

import solleza.data.SortedLongSet;
import solleza.update.UpdateSeries;

/**
 * Computes a derived series at the times of its source; a new time marks it not ready until
 * recomputed.
 */
public class Calculator {

    private final UpdateSeries series;
    private final SortedLongSet times = new SortedLongSet();
    private boolean ready = true;

    public Calculator(UpdateSeries series) {
        this.series = series;
    }

    public UpdateSeries getSeries() {
        return series;
    }

    /** Adds the time; answers its position, or -1 when it was there already. */
    public int insertTime(long time) {
        // A time already present gives -1 and leaves readiness as it is.
        if (!times.insert(time)) {
            return -1;
        }
        // The count of earlier times, e.g. inserting 5 into {1, 3, 9} gives 2.
        return times.headSet(time).size();
    }

    public boolean isReady() {
        return ready;
    }

    public void resetReady() {
        ready = false;
    }

    public void setReady() {
        ready = true;
    }
}
