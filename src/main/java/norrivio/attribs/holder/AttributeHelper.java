package norrivio.attribs.holder;

import norrivio.Attributes;

/**
 * Reads and writes attribute values kept by name.
 */
public final class AttributeHelper {

    private AttributeHelper() {
    }

    /** Keeps the value under the key; a value of '0' origin (the user's) replaces an earlier one. */
    public static void put(Attributes attributes, String key, Object value, char origin) {
        // Any other origin only fills an empty key. It never replaces a kept value, even one
        // stored earlier with the same origin.
        if (origin == '0' || attributes.getValue(key) == null) {
            attributes.putValue(key, value);
        }
    }
}
