package jutils.collection;

import java.util.Collection;

public class CollectionUtils {

    /** Adds all items of the source (none when it is null) to the target. */
    public static <T> boolean addAll(Collection<T> target, Collection<? extends T> source) {
        // False when source is null or the target did not change.
        return source != null && target.addAll(source);
    }
}
