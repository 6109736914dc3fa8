package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import jclient.Instrument;
import jclient.OrderCreator;

import jutils.StringUtils;

import portfolio.PortfolioPageModelsSupport.InvestmentType;

/**
 * Plans one account's part of an investment: gathers the model and the account's model
 * sub-account, allocates the amount over the model's holdings and hands the resulting orders to
 * an account model.
 */
class AccountPlanner {
    private final InvestmentPlanner planner;
    private final AccountSpec spec;
    private final double amount;
    private final boolean useBase;
    private final boolean divested;
    private final int id;
    private AllocationTable table;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    AccountPlanner(InvestmentPlanner planner, AccountSpec spec, double amount, boolean useBase, boolean divested) {
        this.planner = planner;
        this.spec = spec;
        this.amount = amount;
        this.useBase = useBase;
        this.divested = divested;
        this.id = COUNTER.incrementAndGet();
        SwingUtilities.invokeLater(this::start);
    }

    int getId() {
        return id;
    }

    AllocationTable getTable() {
        return table;
    }

    private void start() {
        new ModelInvestmentPlanner(spec.toBaseSpec(), spec.getAccountName(), this::onData).start();
    }

    private void onData(ModelInvestmentPlanner data) {
        Map<Integer, Double> weights = data.getModelData().getHoldings();
        Map<Integer, Double> held = data.getAccountModel().getHoldings();
        Set<Integer> conids = new LinkedHashSet<>(weights.keySet());
        conids.addAll(held.keySet());
        List<Instrument> instruments = new ArrayList<>();
        for (Integer conid : conids) {
            instruments.add(data.getInstruments().get(conid));
        }
        boolean rebalance = planner.getInvestmentType() == InvestmentType.Rebalance;
        table = new AllocationTable(instruments.size(), rebalance);
        for (int i = 0; i < instruments.size(); i++) {
            Instrument instrument = instruments.get(i);
            double price = planner.getAmount(instrument);
            Double quantity = held.get(instrument.getConid());
            double value = quantity == null || price == Double.MAX_VALUE ? 0
                    : quantity * price * instrument.getMultiplier();
            Double weight = weights.get(instrument.getConid());
            table.setRow(i, instrument.getConid(), instrument.getSymbol(), weight == null ? 0 : weight, value,
                    weight == null ? 0 : weight, price != Double.MAX_VALUE);
        }
        double invest = planner.getInvestmentType() == InvestmentType.Divest && amount > 0 ? -amount : amount;
        table.allocate(invest);
        StringUtils.log("I" + planner.getInstanceNumber() + "-" + id + " " + spec + "\n" + table);

        AccountModel model = new AccountModel(planner, spec);
        for (int i = 0; i < instruments.size(); i++) {
            Instrument instrument = instruments.get(i);
            double price = planner.getAmount(instrument);
            if (price == Double.MAX_VALUE) {
                continue;
            }
            int quantity = (int) Math.round(table.getInvestValue(i) / (price * instrument.getMultiplier()));
            if (quantity == 0) {
                continue;
            }
            OrderCreator ticket = new OrderCreator(spec, quantity > 0 ? '1' : '2', Math.abs(quantity));
            ticket.setTransmit(false);
            model.submitOrder(ticket, instrument);
        }
        planner.onPlanCompleted(this, model);
    }

    @Override
    public String toString() {
        return "P" + id + " " + spec;
    }
}
