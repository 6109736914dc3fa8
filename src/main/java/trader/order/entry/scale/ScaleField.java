/*
 * Pairs a label with a seven-column text field, the label on the left with a four-pixel gap;
 * callers read and write the value through getTextField.
 */
package trader.order.entry.scale;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A labelled price field of the scale panel.
 */
class ScaleField extends JPanel {
    private final JTextField textField = new JTextField(7);

    ScaleField(String label) {
        super(new BorderLayout(4, 0));
        add(new JLabel(label), BorderLayout.WEST);
        add(textField, BorderLayout.CENTER);
    }

    JTextField getTextField() {
        return textField;
    }
}
