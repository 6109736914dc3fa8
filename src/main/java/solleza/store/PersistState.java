package solleza.store;

import java.util.ArrayList;
import java.util.List;

/** The rows stored for one series: start, end and period (or close) time. */
public class PersistState {

    /**
     * Each row is a three-element array {start, end, mark} in the order stored. getRows hands out
     * this list itself, so callers add to and see the same rows.
     */
    private final List<long[]> rows = new ArrayList<long[]>();

    public List<long[]> getRows() {
        return rows;
    }
}
