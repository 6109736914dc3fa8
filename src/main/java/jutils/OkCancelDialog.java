package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import veldaren.BaseDialog;

/**
 * A dialog with its main component over OK and Cancel buttons. OK closes it when {@link #onOk()}
 * agrees; {@link #isOk()} tells how it was closed.
 */
public abstract class OkCancelDialog extends BaseDialog {

    /**
     * Set only by performOk when onOk agrees; stays false after Cancel or closing the window.
     */
    private boolean ok;

    public OkCancelDialog(JDialog parent) {
        super(parent);
    }

    public OkCancelDialog(JFrame parent) {
        super(parent);
    }

    /** True when the dialog may close as accepted. */
    public abstract boolean onOk();

    public boolean isOk() {
        return ok;
    }

    public void setMainComponent(JComponent component) {
        JButton okButton = new JButton("OK");
        // Enter in the main component fires this too, since OK is made the default button below.
        okButton.addActionListener(e -> performOk());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> {
            onCancel();
            dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(component, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        setContentPane(panel);
        // Enter presses OK, so Enter also passes through onOk before the dialog closes.
        getRootPane().setDefaultButton(okButton);
    }

    /** Called when the dialog is closed with Cancel; nothing by default. */
    public void onCancel() {
    }

    /** Shows the component over the OK and Cancel buttons. */
    public void setContent(JComponent component) {
        setMainComponent(component);
    }

    /**
     * When onOk refuses, the dialog stays open and ok stays false.
     */
    public void performOk() {
        if (onOk()) {
            ok = true;
            dispose();
        }
    }

    /** Centres the dialog on its owner. */
    public void restoreLocation() {
        setLocationRelativeTo(getOwner());
    }
}
