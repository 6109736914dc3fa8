/*
 * A BorderLayout panel with a bottom strip of two check boxes, one to select all and one to switch
 * to values. Other classes reach the boxes through the static getters, and getWizardStep returns
 * null until setWizardStep attaches a step.
 */
package portfolio.model;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.wizard.WizardStep;

/**
 * The allocation step's panel: the holdings, a toggle and the quantity/value mode switch.
 */
class AllocationPanel extends JPanel {
    private final JCheckBox toggleCheckBox = new JCheckBox("Select all");
    private final JCheckBox modeCheckBox = new JCheckBox("By value");
    private WizardStep wizardStep;

    AllocationPanel() {
        super(new BorderLayout());
        JPanel options = new JPanel();
        options.add(toggleCheckBox);
        options.add(modeCheckBox);
        add(options, BorderLayout.SOUTH);
    }

    WizardStep getWizardStep() {
        return wizardStep;
    }

    void setWizardStep(WizardStep step) {
        wizardStep = step;
    }

    static JCheckBox getToggleCheckBox(AllocationPanel panel) {
        return panel.toggleCheckBox;
    }

    static JCheckBox getModeCheckBox(AllocationPanel panel) {
        return panel.modeCheckBox;
    }
}
