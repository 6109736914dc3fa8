package feature.company.fundamentals.logic;

/**
 * Told when a company's fundamentals data changes.
 */
public interface FundamentalsListener {

    /**
     * Called synchronously at the end of FundamentalsLogic.load, after every part has been
     * replaced.
     */
    void onFundamentalsChanged(FundamentalsLogic logic);
}
