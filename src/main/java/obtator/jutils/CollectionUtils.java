package obtator.jutils;

import java.util.Collection;

/**
 * Helpers for collections.
 */
public final class CollectionUtils {

    /**
     * Static helpers only; never instantiated.
     */
    private CollectionUtils() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
