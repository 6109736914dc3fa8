package jtable.basic;

public class TextUtils {

    /** The text without its HTML tags, trimmed. */
    public static String toPlainText(String text) {
        // A null text throws; "<b> x </b>" gives "x", and entities such as &amp; stay.
        return text.replaceAll("<[^>]*>", "").trim();
    }
}
