package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jclient.PositionRow;

import portfolio.PortfolioAccount;
import portfolio.PortfolioService;

/**
 * Invests or divests money by row of the portfolio: a row's value is the amount set for it, its
 * cost the amount's share of the portfolio in percent; balances add up per account.
 */
class PortfolioModel extends InvestmentModel {
    private final PortfolioService portfolio;
    private final Map<PositionRow, Double> amounts = new LinkedHashMap<>();

    PortfolioModel(PortfolioService portfolio) {
        this.portfolio = portfolio;
    }

    @Override
    public double getValue(PositionRow row) {
        Double amount = amounts.get(row);
        return amount == null ? Double.MAX_VALUE : amount;
    }

    @Override
    public boolean isLocked(PositionRow row) {
        return isModelsRoot(row);
    }

    @Override
    public double getCost(PositionRow row) {
        double value = getValue(row);
        double total = portfolio.getPortfolioValue();
        return value == Double.MAX_VALUE || total == 0 ? Double.MAX_VALUE : value / total * 100.0;
    }

    @Override
    public void setValue(PositionRow row, double num) {
        if (num == Double.MAX_VALUE) {
            amounts.remove(row);
        } else {
            amounts.put(row, num);
        }
    }

    @Override
    public void setCost(PositionRow row, double num) {
        setValue(row, num == Double.MAX_VALUE ? num : num * portfolio.getPortfolioValue() / 100.0);
    }

    @Override
    public boolean isEditable() {
        return !amounts.isEmpty();
    }

    @Override
    public boolean isAllowed(PositionRow row, int operation) {
        return !isModelsRoot(row) && row.getDouble(PortfolioAccount.VALUE, true) != Double.MAX_VALUE;
    }

    @Override
    public Set<AccountSpec> getAccounts() {
        Map<AccountSpec, Double> balances = balances();
        return balances.keySet();
    }

    @Override
    public double getBalance(AccountSpec account) {
        Double balance = balances().get(account);
        return balance == null ? 0 : balance;
    }

    @Override
    public double getTotal() {
        double total = 0;
        for (double amount : amounts.values()) {
            total += amount;
        }
        return total;
    }

    private Map<AccountSpec, Double> balances() {
        Map<AccountSpec, Double> balances = new LinkedHashMap<>();
        for (Map.Entry<PositionRow, Double> e : amounts.entrySet()) {
            balances.merge(getAccountOf(e.getKey()), e.getValue(), Double::sum);
        }
        return balances;
    }
}
