package portfolio.model;

import jalrotor.CurrencyBalance;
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

import jfix.PositionTransfer;
import jfix.Side;

import jutils.StringUtils;

import portfolio.PortfolioPageModelsSupport.InvestmentType;

/**
 * Plans one account's part of an investment: gathers the model and the account's model
 * sub-account (its positions and cash) and the prices of their instruments, allocates the amount
 * over the model's holdings and hands the resulting orders and transfers to an account model.
 */
class AccountPlanner {
    private final InvestmentPlanner planner;
    private final AccountSpec spec;
    private final double amount;
    private final boolean useBase;
    private final boolean divested;
    private final int id;
    private AllocationTable table;
    /**
     * One counter is shared by all planners, so ids are unique in the program and start at 1.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    AccountPlanner(InvestmentPlanner planner, AccountSpec spec, double amount, boolean useBase, boolean divested) {
        this.planner = planner;
        this.spec = spec;
        this.amount = amount;
        this.useBase = useBase;
        this.divested = divested;
        this.id = COUNTER.incrementAndGet();
        // Starting is deferred to the event thread, so the constructor returns before any data is
        // requested; the table stays null until onData runs.
        SwingUtilities.invokeLater(this::start);
    }

    int getId() {
        return id;
    }

    AllocationTable getTable() {
        // Null until onData has run.
        return table;
    }

    private void start() {
        // onData runs only after every instrument of the model and the sub-account has answered
        // its price request.
        new ModelInvestmentPlanner(spec, spec.getAccountName(), data -> data.getModelData()
                .requestPrices(data.getInstruments().values(), () -> onData(data))).start();
    }

    /**
     * The model sub-account's cash in the base currency: with useBase every currency's balance at its
     * rate, else the base currency's balance alone.
     */
    private double cash(ModelInvestmentPlanner data) {
        String base = InvestmentPlanner.currentSettings().getTraderConfig().getBaseCurrency();
        double cash = 0;
        for (CurrencyBalance balance : data.getAccountData().getBalances()) {
            Instrument fx = data.getCurrencies().get(balance.getCurrency());
            // A base balance counts as it is. Any other balance counts only with useBase and a
            // priced fx instrument, otherwise it is ignored. For example, 100 USD plus 50 EUR at
            // 1.1 gives 155 with useBase and 100 without.
            if (base.equals(balance.getCurrency())) {
                cash += balance.getAmount();
            } else if (useBase && fx != null && planner.getAmount(fx) != Double.MAX_VALUE) {
                cash += balance.getAmount() * planner.getAmount(fx);
            }
        }
        return cash;
    }

    /**
     * Invest spreads the amount over what is under the model's weights; Divest takes it from what is
     * over them (or, with divesting disabled, moves those positions to the core). Rebalance brings
     * the sub-account, positions and cash plus the amount, to the weights: with divesting it first
     * sells what is over weight, then buys with the cash, the amount and the proceeds.
     */
    private void onData(ModelInvestmentPlanner data) {
        Map<Integer, Double> weights = data.getModelData().getHoldings();
        Map<Integer, Double> held = data.getAccountModel().getHoldings();
        // The model's conids come first, then held conids outside the model. Each appears once,
        // and the held extras get weight 0.
        Set<Integer> conids = new LinkedHashSet<>(weights.keySet());
        conids.addAll(held.keySet());
        List<Instrument> instruments = new ArrayList<>();
        for (Integer conid : conids) {
            instruments.add(data.getInstruments().get(conid));
        }
        InvestmentType type = planner.getInvestmentType();
        boolean rebalance = type == InvestmentType.Rebalance;
        double weightTotal = 0;
        double[] values = new double[instruments.size()];
        // Rebalance targets the whole sub-account (cash plus the amount plus holdings); other
        // types total the holdings only.
        double total = rebalance ? cash(data) + amount : 0;
        for (double weight : weights.values()) {
            weightTotal += weight;
        }
        for (int i = 0; i < instruments.size(); i++) {
            Instrument instrument = instruments.get(i);
            double price = planner.getAmount(instrument);
            Double quantity = held.get(instrument.getConid());
            // Unheld or unpriced instruments count as 0. For example, 10 held at 25 with
            // multiplier 100 gives 25,000.
            values[i] = quantity == null || price == Double.MAX_VALUE ? 0
                    : quantity * price * instrument.getMultiplier();
            total += values[i];
        }
        double[] sells = new double[instruments.size()];
        double proceeds = 0;
        table = new AllocationTable(instruments.size(), rebalance);
        for (int i = 0; i < instruments.size(); i++) {
            Instrument instrument = instruments.get(i);
            Double weight = weights.get(instrument.getConid());
            // Weights are divided by their sum, so they need not add to 1: weights 3 and 1 give
            // 0.75 and 0.25. With no weights every desired share is 0.
            double desired = weight == null || weightTotal == 0 ? 0 : weight / weightTotal;
            // Only a divesting Rebalance sells the excess over target. For example, a value of
            // 8,000 against 0.5 of 10,000 sells 3,000.
            if (rebalance && divested && values[i] > desired * total) {
                sells[i] = values[i] - desired * total;
                proceeds += sells[i];
            }
            // The row holds the value net of the planned sale, so allocate sees each position as
            // it will be after selling.
            table.setRow(i, instrument.getConid(), instrument.getSymbol(), weight == null ? 0 : weight,
                    values[i] - sells[i], desired, planner.getAmount(instrument) != Double.MAX_VALUE);
        }
        // Divest allocates a positive amount as a negative one, and Rebalance allocates the gap to
        // the total. A Divest with amount 0 or less allocates the amount as given.
        double invest = type == InvestmentType.Divest && amount > 0 ? -amount
                : rebalance ? total - table.getAccountTotal() : amount;
        table.allocate(invest);
        StringUtils.log("I" + planner.getInstanceNumber() + "-" + id + " " + spec + "\n" + table);
        // The same text goes to the log and to the portfolio's allocations.
        InvestmentPlanner.getPortfolio(planner).getAllocations().add(spec + "\n" + table);

        AccountModel model = new AccountModel(planner, spec);
        String base = InvestmentPlanner.currentSettings().getTraderConfig().getBaseCurrency();
        double moved = 0;
        // What the buys may spend: the sub-account's cash, the amount moved in and the sales' proceeds.
        int[] quantities = new int[instruments.size()];
        // Divest moves nothing in, so its budget starts from cash alone.
        double holds = cash(data) + (type == InvestmentType.Divest ? 0 : amount);
        for (int i = 0; i < instruments.size(); i++) {
            double unit = planner.getAmount(instruments.get(i)) * instruments.get(i).getMultiplier();
            // Rounded to the nearest share, so a buy may slightly exceed its value; the budget
            // below caps it. For example, 1,000 at a unit of 30 gives 33.
            quantities[i] = (int) Math.round((table.getInvestValue(i) - sells[i]) / unit);
            // A divesting sale adds its proceeds to the budget: -5 at a unit of 20 adds 100.
            holds -= quantities[i] < 0 && divested ? quantities[i] * unit : 0;
        }
        // This is a second pass, so buys can spend the proceeds of sales listed after them.
        for (int i = 0; i < instruments.size(); i++) {
            Instrument instrument = instruments.get(i);
            double price = planner.getAmount(instrument);
            // An unpriced instrument gets neither an order nor a transfer.
            if (price == Double.MAX_VALUE) {
                continue;
            }
            int quantity = quantities[i];
            if (quantity > 0) {
                // Buys are capped by the remaining budget in list order, so earlier instruments
                // are served first. For example, a budget of 500 at a unit of 30 cuts a wanted 20
                // to 16.
                quantity = Math.min(quantity, (int) Math.max(0, holds / (price * instrument.getMultiplier())));
                holds -= quantity * price * instrument.getMultiplier();
            }
            if (quantity == 0) {
                continue;
            }
            // Without divesting, sales become share transfers to Core instead of orders.
            if (quantity < 0 && !divested) {
                model.addPendingPosition(new PositionTransfer(spec.getCode(), spec.getAccountName(), "Core",
                        instrument.getConid(), -quantity, price, Side.LONG, planner.getInstanceNumber()));
                continue;
            }
            // Buys add and sales subtract, so a Divest's net proceeds show as a negative moved.
            moved += quantity * price * instrument.getMultiplier();
            OrderCreator ticket = new OrderCreator(spec, quantity > 0 ? '1' : '2', Math.abs(quantity));
            // Not transmitted here; the order is only handed to the account model.
            ticket.setTransmit(false);
            model.submitOrder(ticket, instrument);
        }
        // The amount invested comes from the core; what a divest sells goes back to it.
        if (type == InvestmentType.Divest ? moved < 0 : amount > 0) {
            model.setCoreOrder(type == InvestmentType.Divest
                    ? new PositionTransfer(spec.getCode(), spec.getAccountName(), "Core", base, -moved,
                            planner.getInstanceNumber())
                    : new PositionTransfer(spec.getCode(), "Core", spec.getAccountName(), base, amount,
                            planner.getInstanceNumber()));
        }
        // Reached on every path, once the model holds all its orders and transfers.
        planner.onPlanCompleted(this, model);
    }

    @Override
    public String toString() {
        return "P" + id + " " + spec;
    }
}
