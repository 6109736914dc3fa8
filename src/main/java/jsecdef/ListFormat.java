package jsecdef;

/**
 * Null-tolerant list helpers: a null list has no items and formats as null.
 */
public class ListFormat {

    public static boolean hasItems(java.util.List list) {
        return list != null && !list.isEmpty();
    }

    /** The items as text, separated by commas; null for no list. */
    public static String format(java.util.List list) {
        if (list == null) {
            return null;
        }
        java.util.StringJoiner text = new java.util.StringJoiner(", ");
        for (Object item : list) {
            // Null items show as "null", so [1, null] gives "1, null"; an empty list gives "".
            text.add(String.valueOf(item));
        }
        return text.toString();
    }
}
