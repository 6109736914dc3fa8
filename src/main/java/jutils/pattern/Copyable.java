package jutils.pattern;

/** Something that makes a copy of itself. */
public interface Copyable<T> {
    /**
     * Whether the copy is deep is left to each implementation.
     */
    T copy();
}
