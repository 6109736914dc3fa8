package portfolio;

/**
 * Model investing on the portfolio page: the kinds of investment a user can start there.
 */
public class PortfolioPageModelsSupport {

    /**
     * Kind of investment: invest in or divest from a model, rebalance it, set account targets, or
     * invest in a single symbol.
     */
    public enum InvestmentType {
        Invest, Divest, Rebalance, AccountInvest, SingleInvest;

        /** The order source the kind's orders carry. */
        public InvestmentType source() {
            // Each kind is its own source, so a kind's orders carry the kind itself.
            return this;
        }

        public String getName() {
            return name();
        }

        public boolean allowUseBaseCurrency() {
            // Every kind but SingleInvest may use the base currency.
            return this != SingleInvest;
        }

        public boolean divest() {
            // Rebalance counts as divesting, as well as Divest.
            return this == Divest || this == Rebalance;
        }
    }
}
