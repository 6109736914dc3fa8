package jutils;

public class Nulls {

    /** Orders null before non-null; 0 when both or neither are null. */
    public static int compare(Object a, Object b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        // Two non-null values count as equal here; only nullness is ordered.
        return b == null ? 1 : 0;
    }
}
