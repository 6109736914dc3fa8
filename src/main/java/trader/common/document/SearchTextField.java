/*
 * Limits a text field to maxLength characters by refusing any insertion that would pass the limit,
 * and upper-cases inserted text when asked. The two factories differ only in the column count,
 * which defaults to 10.
 */
package trader.common.document;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for search text: at most the given number of characters, optionally upper case.
 */
public class SearchTextField extends JTextField {

    private SearchTextField(int maxLength, int columns, boolean upperCase) {
        super(columns);
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                // An insertion that would overflow is dropped whole rather than cut short: with
                // maxLength 5 and 3 characters present, inserting "ABC" adds nothing.
                if (str == null || getLength() + str.length() > maxLength) {
                    return;
                }
                super.insertString(offs, upperCase ? str.toUpperCase() : str, a);
            }
        });
    }

    public static SearchTextField create(int maxLength, boolean upperCase) {
        return new SearchTextField(maxLength, 10, upperCase);
    }

    public static SearchTextField create(int maxLength, int columns, boolean upperCase) {
        return new SearchTextField(maxLength, columns, upperCase);
    }
}
