/*
 * Restricts a text field to numbers: its document builds the text an insertion would produce and
 * keeps the insertion only when the format accepts that text and, once it parses, its value does
 * not exceed the maximum.
 */
package trader.common.document;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes only numbers of its format, up to a maximum.
 */
public class NumericTextField extends JTextField {
    private final NumericFormat format;
    /**
     * There is no upper bound until setMaximum is called, and the bound is checked only on
     * insertion, so text already in the field stays when the bound is lowered.
     */
    private double maximum = Double.MAX_VALUE;

    public NumericTextField(NumericFormat format, int columns) {
        super(columns);
        this.format = format;
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                String current = getText(0, getLength());
                String next = current.substring(0, offset) + text + current.substring(offset);
                if (accepts(next)) {
                    super.insertString(offset, text, attributes);
                }
            }
        });
    }

    private boolean accepts(String text) {
        if (!format.accepts(text)) {
            return false;
        }
        try {
            // Empty text, a lone minus or a lone point cannot parse yet but is let through so
            // typing can go on. With maximum 100, typing 1, 5 and 0 stops at 15, because 150 is
            // refused.
            return text.isEmpty() || "-".equals(text) || "." .equals(text) || Double.parseDouble(text) <= maximum;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }
}
