/*
 * Builds a dialog with a message label on top, an endless progress bar in the middle and a button
 * for the cancel action below. Both constructors pass their owner to build, which lays out, packs,
 * centers on the owner and shows the dialog, so it is visible as soon as it is constructed.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A small dialog showing that something is in progress, with a button that cancels it.
 */
public class ProgressDialog extends JDialog {

    /**
     * Starts as a single space so the label keeps a line's height before the first message
     * arrives.
     */
    private final JLabel text = new JLabel(" ");

    public ProgressDialog(JDialog owner, Action cancel) {
        super((Dialog) owner);
        build(owner, cancel);
    }

    public ProgressDialog(JFrame owner, Action cancel) {
        super((Frame) owner);
        build(owner, cancel);
    }

    private void build(Window owner, Action cancel) {
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        getContentPane().add(text, BorderLayout.NORTH);
        getContentPane().add(bar, BorderLayout.CENTER);
        getContentPane().add(new JButton(cancel), BorderLayout.SOUTH);
        ((javax.swing.JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        // Packing first gives the dialog its size, which setLocationRelativeTo needs to center it
        // on the owner.
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    public void setText(String message) {
        text.setText(message);
        // The message also becomes the window title.
        setTitle(message);
    }

    public String getText() {
        return text.getText();
    }
}
