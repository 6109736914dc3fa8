package jtable.basic;

import java.util.ArrayList;

/**
 * A list of rows that takes only the row classes it accepts.
 */
public abstract class TypedList<T> extends ArrayList<T> {

    /**
     * Implementations decide the returned index and how duplicates are detected.
     */
    public abstract int addUnique(T item);

    public abstract int addUniqueAt(int index, T item);

    public abstract boolean accepts(Class<? extends T> itemClass);
}
