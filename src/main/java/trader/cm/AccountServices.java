package trader.cm;

import feature.models.checkbalance.ModelBalanceChecker;

/**
 * Account services the windows share: the model balance check.
 */
public class AccountServices {
    /**
     * One checker, shared by everything holding this object.
     */
    private final ModelBalanceChecker modelBalanceChecker = new ModelBalanceChecker();

    public ModelBalanceChecker getModelBalanceChecker() {
        return modelBalanceChecker;
    }
}
