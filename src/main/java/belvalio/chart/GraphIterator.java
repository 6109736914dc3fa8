package belvalio.chart;

/** Walks the graphs a filter picks. */
public interface GraphIterator extends SettingsCursor {

    /** Removes every graph still to come. */
    default void removeAll() {
        // Same call as removeMatching, under the name graph iterators use.
        removeMatching();
    }
}
