/*
 * Wizard step where the user enters what share of an amount to withdraw. The fraction lives in
 * withdrawPct and starts at 1, meaning all of it. A WithdrawPercentListener attached to the
 * field's document receives this step and the host, and setWithdrawPct lets package code change
 * the fraction. The field caps input at 100. The confirm step is offered only while the fraction
 * is above 0 and at most 1.
 */
package portfolio.model;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;

import feature.wizard.WizardStep;

import ji18n.Language;

import veldaren.LabeledComponent;

import jutils.StringUtils;

import trader.common.document.NumericFormat;
import trader.common.document.NumericTextField;

class WithdrawPercentStep extends WizardStepPanel {

    private double withdrawPct = 1.;

    private final NumericTextField percentField =
            new NumericTextField(new NumericFormat(true, false), 4);
    @SuppressWarnings("FieldCanBeLocal")
    private final Runnable focusTask = new FocusSelectTask(this);
    final WizardHost wizardModel;

    public WithdrawPercentStep(WizardHost model) {
        super(model, "", model.getStepTitle());

        wizardModel = model;

        percentField.setMaximum(100);
        percentField.getDocument().addDocumentListener(new WithdrawPercentListener(this, wizardModel));

        // Computed once here with the starting fraction of 1, so it shows the full amount in the
        // base currency.
        infoLabel.setText(StringUtils.formatAmount(
                WizardHost.getAmount(model) * withdrawPct) + " "
                + WizardHost.clientContext().getAccountContext().getBaseCurrency());

        LabeledComponent line =
                new LabeledComponent(Language.get("Withdraw_Percentage"), " ", percentField,
                        "%");

        line.setOpaque(false);
        contentPanel.add(line, BorderLayout.NORTH);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Deferred to the event queue so the focus task runs after the panel has been added.
        SwingUtilities.invokeLater(focusTask);
    }

    @Override
    public WizardStep getNextStep() {
        // No next step is returned for a fraction of 0 or less, or one above 1.
        if (withdrawPct <= 0.0) {
            return null;
        } else if (withdrawPct > 1.) {
            return null;
        }
        return WizardHost.getConfirmStep(wizardModel);
    }

    static double getWithdrawPct(WithdrawPercentStep step) {
        return step.withdrawPct;
    }

    static NumericTextField getPercentField(WithdrawPercentStep step) {
        return step.percentField;
    }

    static double setWithdrawPct(WithdrawPercentStep step, double pct) {
        step.withdrawPct = pct;
        return pct;
    }
}
