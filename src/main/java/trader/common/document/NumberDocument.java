package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import obtator.trader.common.document.TextDocument;

/**
 * A document for numbers: digits, and as allowed a decimal point, a leading minus and a K/M
 * suffix. While validating, a text that is not a number as a whole is refused too.
 */
public class NumberDocument extends TextDocument {

    private final boolean decimals;
    private final boolean negative;
    private final boolean suffix;
    /**
     * On by default; switch off to insert text that would not pass as a whole.
     */
    private boolean validating = true;

    public NumberDocument(int maxLength, boolean decimals, boolean negative, boolean suffix) {
        super(maxLength);
        this.decimals = decimals;
        this.negative = negative;
        this.suffix = suffix;
    }

    public boolean isValidating() {
        return validating;
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    @Override
    protected boolean accepts(char c, int offset) {
        // Checks one character at a time; a minus only at offset 0, and only when negatives are
        // allowed.
        return Character.isDigit(c) || (decimals && c == '.') || (negative && c == '-' && offset == 0)
                || (suffix && "kKmM".indexOf(c) >= 0);
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (validating && text != null) {
            String result = getText(0, getLength());
            result = result.substring(0, offset) + text + result.substring(offset);
            // The full text after the insert must still read as a number: "12." or "-3k" pass,
            // "1.2.3" or "5k1" do not.
            if (!result.matches("-?\\d*(\\.\\d*)?[kKmM]?")) {
                return;
            }
        }
        // Null text and inserts made while not validating go straight to the base document.
        super.insertString(offset, text, attributes);
    }
}
