package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog with its content above the OK and Cancel buttons, and a third button when it has a text.
 */
public class ButtonDialog extends JDialog {

    private final JButton thirdButton = new JButton();
    private boolean confirmed;

    public ButtonDialog(Frame parent) {
        super(parent, true);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> {
            // When onOk returns false, the dialog stays open and unconfirmed.
            if (onOk()) {
                confirmed = true;
                setVisible(false);
            }
        });
        // Cancel only hides the dialog; confirmed stays false, as showDialog set it.
        cancel.addActionListener(e -> setVisible(false));
        thirdButton.addActionListener(e -> on3dButn());
        // Hidden until setThirdButtonText gives it text. A null text hides it again, but an empty
        // text shows it.
        thirdButton.setVisible(false);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(thirdButton);
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter acts as OK and so runs onOk.
        getRootPane().setDefaultButton(ok);
    }

    public void setContent(JComponent content) {
        getContentPane().add(content, BorderLayout.CENTER);
    }

    public void setThirdButtonText(String text) {
        thirdButton.setText(text);
        thirdButton.setVisible(text != null);
    }

    /** Centres the dialog on its owner. */
    public void positionOnScreen() {
        setLocationRelativeTo(getOwner());
    }

    /** True when the dialog may close as confirmed. */
    public boolean onOk() {
        return true;
    }

    public void on3dButn() {
    }

    /** Shows the dialog until it closes; true when it was confirmed. */
    public boolean showDialog() {
        // Reset first, so a confirmation from an earlier showing does not carry over.
        confirmed = false;
        // The dialog is modal, so this returns only once the dialog is hidden.
        setVisible(true);
        return confirmed;
    }
}
