package jutils;

public class Utils {

    public static void logError(Exception e) {
        StringUtils.logError(e);
    }

    /** True when both are null or equal. */
    public static boolean areEqual(Object a, Object b) {
        // a.equals decides the result; two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    public static void log(Exception e) {
        StringUtils.logError(e);
    }

    public static boolean hasText(String s) {
        // Text made only of whitespace counts as no text.
        return s != null && !s.trim().isEmpty();
    }

    /** Runs the task later on the event thread. */
    public static void invokeLater(Runnable task) {
        StringUtils.invokeLater(task);
    }
}
