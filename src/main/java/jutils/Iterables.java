package jutils;

import java.util.Iterator;

public class Iterables {

    /** The first item, or null when there is none. */
    public static Object first(Iterable<?> items) {
        Iterator<?> it = items == null ? null : items.iterator();
        // A null iterable, an empty one and a null first item all give null.
        return it != null && it.hasNext() ? it.next() : null;
    }
}
