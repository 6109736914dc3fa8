/*
 * A map from attribute class to a default value: each typed put method boxes its value and stores
 * it under the class, replacing any earlier value, and get returns whatever is stored, or null.
 */
package jbasket;

import java.util.HashMap;
import java.util.Map;

import jutils.DateTime;

/**
 * Default values of the order attributes, by attribute class.
 */
public class AttributeDefaults {

    private final Map<Class<?>, Object> values = new HashMap<>();

    public Object get(Class<?> type) {
        return values.get(type);
    }

    public void putString(Class<?> type, String value) {
        values.put(type, value);
    }

    public void putLong(Class<?> type, long value) {
        values.put(type, value);
    }

    public void putDouble(Class<?> type, double value) {
        values.put(type, value);
    }

    public void putChar(Class<?> type, char value) {
        values.put(type, value);
    }

    public void putInt(Class<?> type, int value) {
        values.put(type, value);
    }

    public void putDateTime(Class<?> type, DateTime value) {
        values.put(type, value);
    }

    /** Integer.MAX_VALUE when no default is kept. */
    public int getInt(Class<?> type) {
        Object value = values.get(type);
        // A value stored by another put method, such as putLong(type, 5), is a Long rather than an
        // Integer, so getInt returns Integer.MAX_VALUE in that case too.
        return value instanceof Integer ? (Integer) value : Integer.MAX_VALUE;
    }
}
