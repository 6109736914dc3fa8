package portfolio.model;

import portfolio.PortfolioService;

/**
 * Per-account targets for a user with several accounts: the account rows are the models' rows.
 */
class MultiAccountModel extends AccountSpecModel {
    /**
     * Set once at construction; the same service object is kept for the model's life.
     */
    final PortfolioService portfolio;

    MultiAccountModel(PortfolioService portfolio) {
        this.portfolio = portfolio;
    }
}
