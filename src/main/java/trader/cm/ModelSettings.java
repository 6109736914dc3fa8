/*
 * Holds four on/off model investing preferences, read and written through plain getters and
 * setters; transfer, cash sweep and divest-disabled start false, and none of them is checked or
 * synchronized.
 */
package trader.cm;

/**
 * The user's model investing preferences.
 */
public class ModelSettings {
    private boolean transferEnabled;
    private boolean cashSweepEnabled;
    /**
     * No setter writes this field, so it stays true for every instance.
     */
    private boolean baseCurrencyEnabled = true;
    private boolean divestDisabled;

    /** Whether currency positions crossed between sub-accounts move their cash too. */
    public boolean isTransferEnabled() {
        return transferEnabled;
    }

    public void setTransferEnabled(boolean transferEnabled) {
        this.transferEnabled = transferEnabled;
    }

    public boolean isCashSweepEnabled() {
        return cashSweepEnabled;
    }

    public void setCashSweepEnabled(boolean cashSweepEnabled) {
        this.cashSweepEnabled = cashSweepEnabled;
    }

    public boolean isBaseCurrencyEnabled() {
        return baseCurrencyEnabled;
    }

    public boolean isDivestDisabled() {
        return divestDisabled;
    }

    public void setDivestDisabled(boolean divestDisabled) {
        this.divestDisabled = divestDisabled;
    }
}
