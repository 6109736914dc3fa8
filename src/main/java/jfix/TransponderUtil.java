package jfix;

public class TransponderUtil {

    /** True for an order that came through a transponder: it carries a transponder id. */
    public static boolean isTransponder(Object transponderId) {
        // Any non-null id counts, whatever its value or type.
        return transponderId != null;
    }
}
