/*
 * True when a1 equals a2 and b1 equals b2; two nulls count as equal.
 */
package jutils;

import java.util.Objects;

public class EqualityUtils {

    public static boolean equalPairs(Object a1, Object a2, Object b1, Object b2) {
        return Objects.equals(a1, a2) && Objects.equals(b1, b2);
    }
}
