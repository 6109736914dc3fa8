/*
 * Shows the number of unbalanced models under the table and offers a button that restarts the
 * check through the owning panel.
 */
package feature.models.checkbalance;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Under the table: how many models are unbalanced, and a button to check again.
 */
class ModelBalanceFooter extends JPanel {
    private final ModelBalancePanel panel;
    private final JLabel countLabel = new JLabel(" ");

    ModelBalanceFooter(ModelBalancePanel panel) {
        super(new BorderLayout());
        this.panel = panel;
        JButton again = new JButton("Check Again");
        again.addActionListener(e -> ModelBalancePanel.restartCheck(panel));
        add(countLabel, BorderLayout.CENTER);
        add(again, BorderLayout.EAST);
    }

    void update() {
        // Uses the row count of the panel's table model at the time of the call, e.g. "3
        // unbalanced model(s)"; until then the label shows a single space.
        countLabel.setText(ModelBalancePanel.tableModelOf(panel).getRowCount() + " unbalanced model(s)");
    }
}
