package feature.messages;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Questions the user confirms before a change takes effect.
 */
public enum Confirmations {
    DISABLE_AUTO_START("Turn off the Daily Lineup's automatic start?");

    private final String question;

    Confirmations(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    /** Asks the question; true when the user confirms. */
    public boolean confirm(Component parent) {
        // Only Yes confirms; No and closing the dialog both count as not confirmed.
        return JOptionPane.showConfirmDialog(parent, question, null, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
