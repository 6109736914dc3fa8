/*
 * Answers account questions from the shared account server: the signed-in user's accounts and
 * their cash, values, holdings and models, plus contracts by conid, exchange rates, and cash or
 * position transfers. Request methods compute their answer at once on the calling thread and
 * deliver it later on the Swing event thread. Instruments are cached per conid so that callers
 * share one object. While any summary request is subscribed, one publisher runs on every server
 * change and pushes account updates and values to the summary listeners.
 */
package trader.cm;

import jalrotor.CurrencyBalance;
import jalrotor.def.AccountSpec;
import jalrotor.models.DataHandler;
import jalrotor.models.ModelManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import jclient.Instrument;

import jfix.ItemType;
import jfix.TransferRequest;
import jfix.WithdrawRequest;

import portfolio.model.AccountData;
import portfolio.model.ModelData;

import standin.AccountServer;

import trader.common.data.NamedListener;

/**
 * The client's connection to the account service: accounts, their values, positions and models,
 * contracts by conid, transfers and withdrawals. Answers arrive on the event thread.
 */
public class AccountContext {
    private final ModelManager modelManager = new ModelManager();
    /**
     * Cache of instruments by conid, read and written only inside the synchronized getInstrument.
     */
    private final Map<Integer, Instrument> instruments = new HashMap<>();

    private static AccountServer server() {
        return AccountServer.getInstance();
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public String getBaseCurrency() {
        // Falls back to USD when the server does not know the account; otherwise it takes the
        // fourth field of the account's record.
        String[] account = server().getAccount(getAccount().getCode());
        return account == null ? "USD" : account[3];
    }

    /** The signed-in account and the accounts it manages, as the account service answers them. */
    private static List<String> signedInAccounts() {
        obtator.jclient.login.LoginInfo login = jclient.ClientContext.getInstance().loginManager().getLoginInfo();
        return server().getAccounts(login == null ? null : login.getAccountId());
    }

    /** The user's own account: the advisor's when there is one, else the first. */
    public AccountSpec getAccount() {
        for (String code : signedInAccounts()) {
            if (server().isAdvisor(code)) {
                return new AccountSpec(code);
            }
        }
        // Expects at least one account: with none, get(0) throws IndexOutOfBoundsException.
        return new AccountSpec(signedInAccounts().get(0));
    }

    /** The accounts the user manages (the advisor's clients), or the user's own. */
    public List<AccountSpec> getAccounts() {
        List<AccountSpec> accounts = new ArrayList<>();
        for (String code : signedInAccounts()) {
            // Advisor codes are left out, so a login with no advisor gets back every account it
            // has.
            if (!server().isAdvisor(code)) {
                accounts.add(new AccountSpec(code));
            }
        }
        return accounts;
    }

    public List<String> getModels() {
        return new ArrayList<>(server().getModels().keySet());
    }

    public boolean isModelOpen(String account, String model) {
        // Checks only that the account and the model each exist, not that they belong together.
        return server().getAccount(account) != null && server().getModels().containsKey(model);
    }

    /** An account's (or model sub-account's) balances and values. */
    public AccountData getAccountData(AccountSpec spec) {
        List<CurrencyBalance> balances = new ArrayList<>();
        // Cash comes from the sub-account when the spec names one, while the values are always
        // those of the whole account code.
        for (Map.Entry<String, Double> e : server().getCash(spec.getCode(), spec.getSubAccount()).entrySet()) {
            balances.add(new CurrencyBalance(e.getKey(), e.getValue()));
        }
        return new AccountData(spec, balances, server().getValues(spec.getCode()));
    }

    public void requestAccountData(AccountSpec spec, DataHandler<AccountData> handler) {
        // The data is computed before scheduling, so the handler sees it as it was at call time;
        // an unknown account gives null.
        AccountData data = server().getAccount(spec.getCode()) == null ? null : getAccountData(spec);
        SwingUtilities.invokeLater(() -> handler.execute(data));
    }

    /** A model's weights by conid; null when there is no such model. */
    public void requestModelData(String model, DataHandler<ModelData> handler) {
        Map<Integer, Double> weights = server().getModels().get(model);
        ModelData data = weights == null ? null : new ModelData(model, weights);
        SwingUtilities.invokeLater(() -> handler.execute(data));
    }

    /** What an account's model sub-account holds: quantity by conid. */
    public void requestModelData(AccountSpec spec, DataHandler<ModelData> handler) {
        ModelData data = server().getAccount(spec.getCode()) == null ? null
                : new ModelData(spec.toString(), getQuantities(spec));
        SwingUtilities.invokeLater(() -> handler.execute(data));
    }

    /** Quantity by conid of an account, or of one sub-account when the spec names one. */
    public Map<Integer, Double> getQuantities(AccountSpec spec) {
        Map<Integer, Double> quantities = new LinkedHashMap<>();
        for (AccountServer.Holding h : server().getHoldings(spec.getCode())) {
            // Holdings with the same conid are summed. For example, conid 5 held 10 in sub-account
            // A and 5 in B gives 15 when no sub-account is named and 10 for A. Map order follows
            // the server's holdings.
            if (spec.getSubAccount() == null || spec.getSubAccount().equals(h.subAccount)) {
                quantities.merge(h.conid, h.quantity, Double::sum);
            }
        }
        return quantities;
    }

    public void requestContract(int conid, NamedListener listener) {
        // The lookup happens now; on the event thread, the listener gets either the instrument or
        // a name message for an unknown conid.
        Instrument instrument = getInstrument(conid);
        SwingUtilities.invokeLater(() -> {
            if (instrument == null) {
                listener.onName("unknown conid " + conid);
            } else {
                listener.onItem(instrument);
            }
        });
    }

    /** The cash instrument of a currency against the base currency. */
    public void requestCurrency(String category, String currency, NamedListener listener) {
        AccountServer.Contract contract = server().findContract(currency);
        // USD is built directly as a forex instrument on IDEALPRO, while any other currency needs
        // a contract found by that name, mapped through getInstrument. The category appears only
        // in the failure message.
        Instrument instrument = "USD".equals(currency) ? new Instrument(currency, ItemType.FOREX, "IDEALPRO", currency)
                : contract == null ? null : getInstrument(contract.conid);
        SwingUtilities.invokeLater(() -> {
            if (instrument == null) {
                listener.onName("no " + category + " contract for " + currency);
            } else {
                listener.onItem(instrument);
            }
        });
    }

    /** The instrument of a conid the account service knows; one instance per conid. */
    public synchronized Instrument getInstrument(int conid) {
        Instrument instrument = instruments.get(conid);
        // The server contract is fetched on every call but used only when nothing is cached, so a
        // cached instrument is returned even if the server no longer lists it.
        AccountServer.Contract contract = server().getContract(conid);
        if (instrument == null && contract != null) {
            // Security types map CASH to forex, FUT to future, OPT to option and IND to index,
            // with anything else becoming a stock; each instrument is built once and then reused.
            ItemType type = "CASH".equals(contract.secType) ? ItemType.FOREX : "FUT".equals(contract.secType) ? ItemType.FUTURE
                    : "OPT".equals(contract.secType) ? ItemType.OPTION : "IND".equals(contract.secType) ? ItemType.INDEX : ItemType.STOCK;
            instrument = new Instrument(contract.symbol, type, "SMART", contract.currency);
            instrument.setConid(conid);
            instrument.setMultiplier(contract.multiplier);
            instruments.put(conid, instrument);
        }
        return instrument;
    }

    /** Rate from a currency to the base currency. */
    public double getExchangeRate(String currency) {
        // The rate is 1 for a null currency, for BASE, for the base currency itself and for a
        // currency with no contract. Otherwise the contract's price is the rate: EUR with a price
        // of 1.1 gives 1.1.
        if (currency == null || "BASE".equals(currency) || currency.equals(getBaseCurrency())) {
            return 1;
        }
        AccountServer.Contract fx = server().findContract(currency);
        return fx == null ? 1 : fx.price;
    }

    public void addChangeListener(Runnable listener) {
        server().addListener(listener);
    }

    public void removeChangeListener(Runnable listener) {
        server().removeListener(listener);
    }

    public void submit(WithdrawRequest request) {
        server().transferCash(request.getAccount(), request.getAccountName(), request.getTarget(),
                request.getCurrency(), request.getAmount());
    }

    /** Books a transfer: with side buy the target receives from the counterparty. */
    public boolean submit(TransferRequest request) {
        // Side '1' (buy) keeps the quantity positive and any other side negates it, so 100 sold
        // becomes -100. The sign applies only to position transfers; cash is passed through
        // unsigned.
        double sign = request.getSide() == '1' ? 1 : -1;
        if (request.isCash()) {
            return server().transferCash(request.getAccount(), request.getCounterparty(), request.getTargetAccount(),
                    request.getCurrency(), request.getQuantity());
        }
        return server().transferPosition(request.getAccount(), request.getCounterparty(), request.getTargetAccount(),
                request.getInstrument().getConid(), sign * request.getQuantity(), request.getPrice());
    }

    /**
     * Copy-on-write lists let the publisher and the listeners be iterated while requests or
     * listeners are added or removed.
     */
    private final List<jfix.SummaryRequest> summaries = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<java.util.function.Consumer<Object>> summaryListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Registered as a single change listener for all subscriptions, so each server change
     * republishes every active request.
     */
    private final Runnable summaryPublisher = () -> {
        for (jfix.SummaryRequest request : summaries) {
            publish(request);
        }
    };

    /** Receives summary updates: AccountUpdate[] entries and AccountValue[] values. */
    public void addSummaryListener(java.util.function.Consumer<Object> listener) {
        summaryListeners.add(listener);
    }

    public void removeSummaryListener(java.util.function.Consumer<Object> listener) {
        summaryListeners.remove(listener);
    }

    /** Subscribes (publishing now and after each change) or cancels a summary request. */
    public void sendRequest(jfix.SummaryRequest request) {
        if (!request.isSubscribe()) {
            // Removal goes by equals, and when the last request leaves, the publisher stops
            // listening for changes.
            summaries.remove(request);
            if (summaries.isEmpty()) {
                removeChangeListener(summaryPublisher);
            }
            return;
        }
        // The publisher is added only when the first request arrives.
        if (summaries.isEmpty()) {
            addChangeListener(summaryPublisher);
        }
        // A repeated subscription is not stored twice, but it is still published at once.
        if (!summaries.contains(request)) {
            summaries.add(request);
        }
        publish(request);
    }

    private void publish(jfix.SummaryRequest request) {
        AccountSpec spec = request.getSpec();
        // A group spec first announces its member accounts, then each account's values follow,
        // then the group's totals; a single spec sends only its own values.
        List<AccountSpec> accounts = spec.isGroup() ? getAccounts() : java.util.Collections.singletonList(spec);
        if (spec.isGroup()) {
            fireSummary(new jalrotor.AccountUpdate[] {new jalrotor.AccountUpdate(spec, accounts)});
        }
        Map<String, Double> total = new LinkedHashMap<>();
        for (AccountSpec account : accounts) {
            jalrotor.AccountValue[] values = summaryValues(account, request.getTags(), total);
            fireSummary(values);
        }
        if (spec.isGroup()) {
            List<jalrotor.AccountValue> sums = new ArrayList<>();
            for (Map.Entry<String, Double> e : total.entrySet()) {
                // Totals are tagged with the group spec and the base currency. For example, a tag
                // worth 100 in one account and 50 in another totals 150.
                sums.add(new jalrotor.AccountValue(spec, e.getKey(), getBaseCurrency(), e.getValue()));
            }
            fireSummary(sums.toArray(new jalrotor.AccountValue[0]));
        }
    }

    /** An account's values for the tags; the securities segment (-S) holds all, the others none. */
    private jalrotor.AccountValue[] summaryValues(AccountSpec account, String[] tags, Map<String, Double> total) {
        Map<String, Double> values = server().getValues(account.getCode());
        List<jalrotor.AccountValue> result = new ArrayList<>();
        for (String tag : tags) {
            // A tag is split at its last dash unless that dash comes first. Cash-S looks up Cash
            // and keeps its value, Cash-C looks up Cash but reports 0, and plain Cash keeps its
            // value. A tag whose base value is missing is skipped and adds nothing to the totals.
            int dash = tag.lastIndexOf('-');
            String base = dash > 0 ? tag.substring(0, dash) : tag;
            Double value = values.get(base);
            if (value == null) {
                continue;
            }
            double segmentValue = dash > 0 && !tag.endsWith("-S") ? 0 : value;
            result.add(new jalrotor.AccountValue(account, tag, getBaseCurrency(), segmentValue));
            total.merge(tag, segmentValue, Double::sum);
        }
        return result.toArray(new jalrotor.AccountValue[0]);
    }

    private void fireSummary(Object updates) {
        for (java.util.function.Consumer<Object> listener : summaryListeners) {
            listener.accept(updates);
        }
    }
}
