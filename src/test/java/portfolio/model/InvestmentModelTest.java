/*
 * Checks what the InvestmentModel of each InvestmentType derives from the portfolio's position
 * rows: per-row values and costs, totals, and per-account balances. The portfolio is shared
 * through ClientContext, so the test clears its positions first. It then builds a RowTree holding
 * AAPL worth 6000 in U1001 and IBM worth 4000 in U1002, for a 10000 total.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalrotor.def.AccountSpec;

import org.junit.Test;

import jclient.ClientContext;
import jclient.PositionRow;

import jtable.row.RowTree;

import portfolio.PortfolioAccount;
import portfolio.PortfolioPageModelsSupport.InvestmentType;
import portfolio.PortfolioService;

public class InvestmentModelTest {

    /**
     * Builds a PositionRow with the given VALUE, adds it to the tree and returns it; callers also
     * add it to the portfolio when the model has to see it.
     */
    private static PositionRow row(RowTree tree, String key, String account, String symbol, double value) {
        PositionRow row = new PositionRow(key, new AccountSpec(account), symbol);
        row.setDouble(PortfolioAccount.VALUE, value);
        tree.add(row);
        return row;
    }

    @Test
    public void eachInvestmentTypeGivesRowValuesCostsBalancesAndTotals() {
        PortfolioService portfolio = ClientContext.getInstance().getPortfolio();
        portfolio.getPositions().getRows().clear();
        RowTree tree = new RowTree();
        PositionRow aapl = row(tree, "a", "U1001", "AAPL", 6000);
        PositionRow ibm = row(tree, "b", "U1002", "IBM", 4000);
        portfolio.getPositions().add(aapl);
        portfolio.getPositions().add(ibm);

        InvestmentModel invest = InvestmentModel.create(InvestmentType.Invest, portfolio, null);
        // The numbers fit cost being the value as a percentage of the 10000 total: 500 on AAPL
        // gives cost 5, and cost 10 on IBM gives value 1000, so the total is 1500.
        invest.setValue(aapl, 500);
        invest.setCost(ibm, 10);
        assertEquals(1000, invest.getValue(ibm), 1e-9);
        assertEquals(5, invest.getCost(aapl), 1e-9);
        assertEquals(1500, invest.getTotal(), 1e-9);
        assertEquals(500, invest.getBalance(new AccountSpec("U1001")), 1e-9);

        InvestmentModel single = InvestmentModel.create(InvestmentType.SingleInvest, portfolio, "AAPL");
        single.setValue(aapl, 700);
        assertEquals(700, single.getValue(aapl), 1e-9);
        // In SingleInvest for AAPL, a row of another symbol answers Double.MAX_VALUE rather than a
        // planned value.
        assertEquals(Double.MAX_VALUE, single.getValue(ibm), 0);
        assertTrue(single.getAccounts().contains(new AccountSpec("U1001")));

        // The "Models Root Row" key marks the parent of model rows that Rebalance plans against.
        PositionRow models = new PositionRow("Models Root Row", null, null);
        tree.add(models);
        PositionRow growth = new PositionRow("g1", new AccountSpec("U1001", "Growth"), "Growth");
        growth.setDouble(PortfolioAccount.VALUE, 6000);
        tree.addChild(models, growth);
        InvestmentModel accounts = InvestmentModel.create(InvestmentType.Rebalance, portfolio, null);
        // Cost 50 gives 50% of 10000, so 5000; the root row sums its one child to 5000; the
        // balance is 5000 planned minus 6000 held, so -1000.
        accounts.setCost(growth, 50);
        assertEquals(5000, accounts.getValue(growth), 1e-9);
        assertEquals(5000, accounts.getValue(models), 1e-9);
        assertEquals(-1000, accounts.getBalance(new AccountSpec("U1001", "Growth")), 1e-9);

        InvestmentModel symbol = InvestmentModel.create(InvestmentType.AccountInvest, portfolio, "IBM");
        // In AccountInvest for IBM, the total counts only IBM's 900.
        symbol.setValue(ibm, 900);
        assertEquals(900, symbol.getTotal(), 1e-9);
    }
}
