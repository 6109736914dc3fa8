package solleza.xml;

import java.util.Collections;
import java.util.Comparator;

/** Ticks (trades or quotes) over the range asked. */
public class ResultSetTick extends ResultSet {

    /** Orders the ticks by time once they are all read. */
    public void complete() {
        // Sorts in place, so it relies on getEvents handing back the list this set keeps. The sort
        // is stable, so ticks with equal sort times keep their read order.
        Collections.sort(getEvents(), new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                // Long.compare avoids the overflow that subtracting two times could give.
                return Long.compare(a.getSortTime(), b.getSortTime());
            }
        });
    }
}
