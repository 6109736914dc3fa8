package feature.messages;

import java.awt.Window;

import javax.swing.JOptionPane;

/** Messages shown to the user. */
public enum MessageCatalog {
    PENDING_CHANGES("Your changes are applied.");

    private final String text;
    private int shown;

    MessageCatalog(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getShownCount() {
        return shown;
    }

    /** Shows the message over the window (counted only where there is no screen). */
    public void show(Window owner) {
        // Counted before the check, so the count also grows when nothing is shown: no screen, no
        // owner, or an owner that is not showing.
        shown++;
        if (!java.awt.GraphicsEnvironment.isHeadless() && owner != null && owner.isShowing()) {
            JOptionPane.showMessageDialog(owner, text);
        }
    }
}
