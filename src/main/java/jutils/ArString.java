/*
 * A list of strings backed by an ArrayList, with a parser for comma-separated text. toString joins
 * the items with bare commas, so parse reads that text back.
 */
package jutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of strings.
 */
public class ArString extends java.util.AbstractList<String> {

    private final List<String> items = new ArrayList<String>();

    public ArString() {
    }

    /** A list holding the one string. */
    public ArString(String item) {
        // The item is stored as given, so a null string becomes one null item.
        items.add(item);
    }

    /** The comma-separated parts of the text, trimmed; none for null or empty text. */
    public static ArString parse(String text) {
        ArString result = new ArString();
        if (text == null || text.isEmpty()) {
            return result;
        }
        // split drops trailing empty parts: "a, ,b," gives "a", "", "b", and "," alone gives an
        // empty list.
        for (String part : text.split(",")) {
            result.add(part.trim());
        }
        return result;
    }

    /**
     * Overriding this index-based add, with get, remove and size, lets AbstractList's list
     * iterators and subList change the backing list.
     */
    public void add(int index, String item) {
        items.add(index, item);
    }

    @Override
    public boolean add(String item) {
        return items.add(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public String get(int index) {
        return items.get(index);
    }

    public String remove(int index) {
        return items.remove(index);
    }

    @Override
    public Iterator<String> iterator() {
        return items.iterator();
    }

    @Override
    public String toString() {
        // parse(toString()) gives back the same items only when no item holds a comma or leading
        // or trailing spaces.
        return String.join(",", items);
    }
}
