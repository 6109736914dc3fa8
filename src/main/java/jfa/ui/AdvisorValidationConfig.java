package jfa.ui;

/**
 * The advisor's validation settings: whether model balance is checked.
 */
public class AdvisorValidationConfig {
    /**
     * On by default, so a new config checks model balance until it is turned off.
     */
    private boolean checkModelBalance = true;

    public boolean isCheckModelBalance() {
        return checkModelBalance;
    }

    public void setCheckModelBalance(boolean checkModelBalance) {
        this.checkModelBalance = checkModelBalance;
    }
}
