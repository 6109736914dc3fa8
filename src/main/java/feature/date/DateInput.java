/*
 * Wraps one 20-column text field; getComponent and getTextField return that same field, and
 * getText and setText read and write its contents.
 */
package feature.date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A text input of the wizard pages.
 */
public class DateInput {

    private final JTextField textField = new JTextField(20);

    public JComponent getComponent() {
        return textField;
    }

    public JTextField getTextField() {
        return textField;
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }
}
