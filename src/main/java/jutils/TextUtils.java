/*
 * Joins text parts end to end, with no separator between them.
 */
package jutils;

/**
 * Text helpers.
 */
public class TextUtils {

    public static String concat(String[] parts) {
        return String.join("", parts);
    }
}
