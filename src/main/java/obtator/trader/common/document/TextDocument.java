package obtator.trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field's document holding at most a number of characters, each of which it accepts.
 */
public class TextDocument extends PlainDocument {

    private final int maxLength;

    public TextDocument(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Whether the character may be typed; every one by default.
     */
    protected boolean accepts(char c, int offset) {
        return true;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            // Null text inserts nothing.
            return;
        }
        // A maxLength of 0 or less means no limit. Text that would exceed the limit is dropped
        // whole, not cut: with a limit of 5 and "abc" present, pasting "def" inserts nothing.
        if (maxLength > 0 && getLength() + text.length() > maxLength) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            // One refused character drops the whole text. offset + i is the place that character
            // would take.
            if (!accepts(text.charAt(i), offset + i)) {
                return;
            }
        }
        super.insertString(offset, text, attributes);
    }
}
