package portfolio.model;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.StringUtils;

/**
 * Reads the typed percentage into the step as a fraction and shows the amount it withdraws.
 */
class WithdrawPercentListener implements DocumentListener {
    final WithdrawPercentStep step;
    final WizardHost host;

    WithdrawPercentListener(WithdrawPercentStep step, WizardHost host) {
        this.step = step;
        this.host = host;
    }

    private void update() {
        double percent;
        try {
            percent = Double.parseDouble(WithdrawPercentStep.getPercentField(step).getText().trim());
        } catch (NumberFormatException e) {
            percent = 0;
        }
        double pct = WithdrawPercentStep.setWithdrawPct(step, percent / 100);
        step.infoLabel.setText(StringUtils.formatAmount(WizardHost.getAmount(host) * pct) + " "
                + WizardHost.clientContext().getAccountContext().getBaseCurrency());
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        update();
    }
}
