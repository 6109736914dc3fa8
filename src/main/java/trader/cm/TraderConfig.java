package trader.cm;

import jalrotor.models.ModelsManager;

import jclient.ClientContext;

/**
 * The trader's configuration: base currency, group account, models and portfolio value.
 */
public class TraderConfig {
    /**
     * Made once per config and handed out as they are, so callers change this config's own models
     * and preferences.
     */
    private final ModelsManager models = new ModelsManager();
    private final ModelSettings preferences = new ModelSettings();

    public ModelSettings getPreferences() {
        return preferences;
    }

    public ModelsManager getModels() {
        return models;
    }

    public String getBaseCurrency() {
        return ClientContext.getInstance().getAccountContext().getBaseCurrency();
    }

    /** The group that stands for all managed accounts in allocated orders. */
    public String getGroupAccount() {
        // The same fixed code, whatever accounts the user has.
        return "All";
    }

    /**
     * Counts every entry getAccounts gives, groups included; a single entry gives false.
     */
    public boolean isMultiAccount() {
        return ClientContext.getInstance().getAccountContext().getAccounts().size() > 1;
    }

    public double getPortfolioValue() {
        return ClientContext.getInstance().getPortfolio().getPortfolioValue();
    }
}
