package jutils;

/**
 * Reads saved values one after the other.
 */
public interface ValueSource {

    /**
     * Values must be read in the order they were written.
     */
    String readString();

    long readLong();

    double readDouble();
}
