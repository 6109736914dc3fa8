/*
 * True only for a non-null list holding at least one element.
 */
package jutils;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
