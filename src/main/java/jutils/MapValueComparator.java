/*
 * Orders keys by comparing their mapped values with the given comparator, so sorting keys follows
 * value order.
 */
package jutils;

import java.util.Comparator;
import java.util.Map;

/** Orders keys of a map by their values. */
public class MapValueComparator implements Comparator<Object> {

    private final Map<?, ?> map;
    private final Comparator<Object> valueComparator;

    @SuppressWarnings("unchecked")
    public MapValueComparator(Map<?, ?> map, Comparator<?> valueComparator) {
        this.map = map;
        // This unchecked cast lets a value of the wrong type surface only when compare runs.
        this.valueComparator = (Comparator<Object>) valueComparator;
    }

    @Override
    public int compare(Object a, Object b) {
        // A key that is missing from the map reaches the value comparator as null.
        return valueComparator.compare(map.get(a), map.get(b));
    }
}
