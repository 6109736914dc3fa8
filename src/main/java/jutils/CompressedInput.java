/*
 * Replays saved string values in order through a cursor. Each read consumes one value, so fields
 * must be read in the order they were written.
 */
package jutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read back from a saved basket, in the order they were written.
 */
public class CompressedInput implements ValueSource {

    private final List<String> values = new ArrayList<>();
    private int next;

    public CompressedInput(String... values) {
        for (String value : values) {
            this.values.add(value);
        }
    }

    @Override
    public String readString() {
        // Once every value has been read this returns null, and the cursor stops advancing.
        return next < values.size() ? values.get(next++) : null;
    }

    @Override
    public long readLong() {
        String s = readString();
        // A value StringUtils.isEmpty accepts reads as Long.MAX_VALUE; " 42 " gives 42, and
        // non-numeric text throws NumberFormatException.
        return StringUtils.isEmpty(s) ? Long.MAX_VALUE : Long.parseLong(s.trim());
    }

    @Override
    public double readDouble() {
        String s = readString();
        // Same rule as readLong, with Double.MAX_VALUE for an empty value.
        return StringUtils.isEmpty(s) ? Double.MAX_VALUE : Double.parseDouble(s.trim());
    }
}
