package portfolio.model;

import portfolio.PortfolioPageModelsSupport.InvestmentType;

/**
 * Maps each investment type to the kind of model that serves it.
 */
class InvestmentTypeMapping {
    /**
     * Indexed by ordinal. Each type maps to 1 to 5, and 0 remains for a type added without an
     * entry.
     */
    static final int[] ORDINAL_MAP = new int[InvestmentType.values().length];

    static {
        ORDINAL_MAP[InvestmentType.Invest.ordinal()] = 1;
        ORDINAL_MAP[InvestmentType.Divest.ordinal()] = 2;
        ORDINAL_MAP[InvestmentType.Rebalance.ordinal()] = 3;
        ORDINAL_MAP[InvestmentType.AccountInvest.ordinal()] = 4;
        ORDINAL_MAP[InvestmentType.SingleInvest.ordinal()] = 5;
    }
}
