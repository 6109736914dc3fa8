/*
 * Asks the user in a Yes/No/Cancel dialog whether a section is shown.
 */
package feature.company.fundamentals;

import javax.swing.JOptionPane;

/**
 * Configures one section: asks whether it is shown.
 */
public class SectionConfigurator {

    public void configure(FundamentalsSection section, Runnable onConfigured) {
        int answer = JOptionPane.showConfirmDialog(null, "Show the section \"" + section.getName() + "\"?",
                "Configure", JOptionPane.YES_NO_CANCEL_OPTION);
        // Cancel or closing the dialog leaves the section unchanged and skips onConfigured. Yes
        // shows the section and No hides it, and either one then runs the callback.
        if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
            return;
        }
        section.setVisible(answer == JOptionPane.YES_OPTION);
        onConfigured.run();
    }
}
