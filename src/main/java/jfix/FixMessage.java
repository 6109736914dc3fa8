package jfix;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A FIX message: its fields by tag, in the order written.
 */
public class FixMessage {

    public static final char SEPARATOR = '\u0001';

    private final Map<Integer, String> fields = new LinkedHashMap<>();

    public String getString(int tag) {
        return fields.get(tag);
    }

    public void put(int tag, String value) {
        fields.put(tag, value);
    }

    public Map<Integer, String> getFields() {
        return fields;
    }
}
