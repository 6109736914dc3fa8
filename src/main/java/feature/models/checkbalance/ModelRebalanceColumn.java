package feature.models.checkbalance;

import jtable.basic.IColumn;

import portfolio.PortfolioPageModelsSupport.InvestmentType;
import portfolio.model.ModelsInvestmentInstance;

/**
 * The unbalanced models table's "Rebalance" column: a click opens model investing to rebalance
 * the row's model.
 */
class ModelRebalanceColumn implements IColumn {
    final ModelBalancePanel panel;

    ModelRebalanceColumn(ModelBalancePanel panel) {
        this.panel = panel;
    }

    @Override
    public String getName() {
        return "Rebalance";
    }

    @Override
    public Object getValue(Object row) {
        // Every row shows the same link text; the row only decides which model is rebalanced.
        return "Rebalance...";
    }

    /**
     * Each click opens a new model investing window with the row's model selected for rebalancing,
     * and returns that window.
     */
    ModelsInvestmentInstance rebalance(UnbalancedModel model) {
        ModelsInvestmentInstance window = ModelsInvestmentInstance.open(null);
        window.select(model.getName(), InvestmentType.Rebalance);
        return window;
    }
}
