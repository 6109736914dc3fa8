package portfolio.model;

import feature.wizard.WizardStep;

import jclient.ClientContext;

/**
 * The withdraw wizard: the amount the model holds, the steps' title and the step that confirms.
 */
class WizardHost {
    private final double amount;
    private final String title;
    private WizardStep confirmStep;

    WizardHost(double amount, String title) {
        this.amount = amount;
        this.title = title;
    }

    String getStepTitle() {
        return title;
    }

    void setConfirmStep(WizardStep step) {
        confirmStep = step;
    }

    static double getAmount(WizardHost host) {
        return host.amount;
    }

    static ClientContext clientContext() {
        return ClientContext.getInstance();
    }

    static WizardStep getConfirmStep(WizardHost host) {
        return host.confirmStep;
    }
}
