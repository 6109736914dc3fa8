/*
 * Keeps one validation configuration and one model balance configuration, each created with the
 * object; the getters return those same instances every time, so all callers share them.
 */
package trader.cm;

import feature.models.checkbalance.ModelBalanceConfig;

import jfa.ui.AdvisorValidationConfig;

/**
 * The advisor's settings: validation and the model balance check.
 */
public class AdvisorData {
    private final AdvisorValidationConfig validationConfig = new AdvisorValidationConfig();
    private final ModelBalanceConfig modelBalanceConfig = new ModelBalanceConfig();

    public AdvisorValidationConfig getAdvisorValidationConfig() {
        return validationConfig;
    }

    public ModelBalanceConfig getModelBalanceConfig() {
        return modelBalanceConfig;
    }
}
