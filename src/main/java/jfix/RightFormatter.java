package jfix;

/** Writes an option's right: "C" as Call, "P" as Put. */
public class RightFormatter {

    public static String format(String right) {
        if ("C".equals(right)) {
            return "Call";
        }
        if ("P".equals(right)) {
            return "Put";
        }
        // Any other code passes through unchanged, and null becomes "" rather than null.
        return right == null ? "" : right;
    }
}
