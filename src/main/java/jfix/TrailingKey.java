/*
 * Holds no state; compareWith treats every pair of keys as equal.
 */
package jfix;

public class TrailingKey {

    public int compareWith(jfix.TrailingKey arg0) {
        return 0;
    }
}
