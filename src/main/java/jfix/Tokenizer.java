package jfix;

/**
 * Splits a list at its delimiter; unlike StringTokenizer it keeps empty fields, so the Nth token
 * is always the Nth field.
 */
public class Tokenizer {

    private final String[] tokens;
    private int next;

    public Tokenizer(String text, String delimiter) {
        // Empty text gives no tokens rather than one empty field; quote makes the delimiter
        // literal, and -1 keeps trailing empty fields: "a,,b," gives "a", "", "b", "".
        tokens = text.isEmpty() ? new String[0] : text.split(java.util.regex.Pattern.quote(delimiter), -1);
    }

    public boolean hasMoreTokens() {
        return next < tokens.length;
    }

    public String nextToken() {
        if (!hasMoreTokens()) {
            throw new java.util.NoSuchElementException();
        }
        return tokens[next++];
    }
}
