package portfolio.model;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.wizard.WizardStep;

/**
 * A wizard step's panel: a title, the step's content and an information line.
 */
abstract class WizardStepPanel extends InputDialog implements WizardStep {
    protected final JPanel contentPanel = new JPanel(new BorderLayout());
    protected final JLabel infoLabel = new JLabel(" ");
    final WizardHost host;

    WizardStepPanel(WizardHost host, String name, String title) {
        this.host = host;
        setName(name);
        add(new JLabel(title), BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(infoLabel, BorderLayout.SOUTH);
    }
}
