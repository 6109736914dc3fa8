/*
 * Collects three data sets for one account and model: the model's holdings, the account's data and
 * the account's model sub-account. It then asks for an instrument for each conid in either holding
 * and for each cash currency other than BASE. start sends the three requests, and onDataReceived
 * waits until all three fields are set before seeding the instrument maps with null placeholders
 * and requesting each entry. A null value means an answer is still due, and isRequestsComplete
 * checks that none are left. completeRequests marks the status done and calls the listener, unless
 * the status is already done.
 */
package portfolio.model;

import jalrotor.CurrencyBalance;
import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import jclient.ClientContext;
import jclient.Instrument;

import jutils.StringUtils;

import trader.cm.AccountContext;

/**
 * Gathers what planning one account's model needs: the model, the account's data and its model
 * sub-account, then the instruments of every conid and cash currency; tells the listener once all
 * have arrived, or with the status failed when a request failed.
 */
public class ModelInvestmentPlanner {
    private final AccountSpec account;
    private final String model;
    private final Consumer<ModelInvestmentPlanner> listener;
    private final RequestStatus status = new RequestStatus();
    private final Map<Integer, Instrument> conidInstruments = new HashMap<>();
    private final Map<String, Instrument> currencyInstruments = new HashMap<>();
    private ModelData modelData;
    private ModelData accountModel;
    private AccountData accountData;
    /**
     * Set once the instrument requests are sent, so a later pass through onDataReceived doesn't
     * send them again.
     */
    private boolean requested;

    public ModelInvestmentPlanner(AccountSpec account, String model, Consumer<ModelInvestmentPlanner> listener) {
        this.account = account;
        this.model = model;
        this.listener = listener;
    }

    private static AccountContext accounts() {
        return ClientContext.getInstance().getAccountContext();
    }

    public void start() {
        accounts().requestModelData(model, new ModelDataCallback(this));
        accounts().requestAccountData(account, new AccountDataCallback(this));
        // The third request names the model as a sub-account of the account, giving the account
        // model rather than the model itself.
        accounts().requestModelData(new AccountSpec(account.getCode(), model), new ModelAccountCallback(this));
    }

    /** Once the three data sets are in, asks for the instruments of every conid and currency. */
    void onDataReceived() {
        // Returns until the model, the account data and the account model are all set, and on
        // every pass after the first full one.
        if (requested || modelData == null || accountData == null || accountModel == null) {
            return;
        }
        requested = true;
        for (Integer conid : modelData.getHoldings().keySet()) {
            // Null marks an instrument still due; as map keys, a conid held by both the model and
            // the account model is requested once.
            conidInstruments.put(conid, null);
        }
        for (Integer conid : accountModel.getHoldings().keySet()) {
            conidInstruments.put(conid, null);
        }
        for (CurrencyBalance balance : accountData.getBalances()) {
            // The BASE balance gets no currency instrument.
            if (!"BASE".equals(balance.getCurrency())) {
                currencyInstruments.put(balance.getCurrency(), null);
            }
        }
        // Requests go out from a copy of the keys, so answers that fill the map during the loop
        // don't disturb it.
        for (Integer conid : new HashMap<>(conidInstruments).keySet()) {
            accounts().requestContract(conid, new ConidRequestCallback(this, conid));
        }
        for (String currency : new HashMap<>(currencyInstruments).keySet()) {
            requestCurrency(this, "CASH", currency, new CurrencyRequestCallback(this, currency, "CASH"));
        }
        // Covers the case where nothing was requested, such as empty holdings and only a BASE
        // balance.
        if (isRequestsComplete(this)) {
            completeRequests(this);
        }
    }

    public AccountSpec getAccount() {
        return account;
    }

    public String getModel() {
        return model;
    }

    public RequestStatus getStatus() {
        return status;
    }

    public ModelData getModelData() {
        return modelData;
    }

    public ModelData getAccountModel() {
        return accountModel;
    }

    public AccountData getAccountData() {
        return accountData;
    }

    public Map<Integer, Instrument> getInstruments() {
        return conidInstruments;
    }

    public Map<String, Instrument> getCurrencies() {
        return currencyInstruments;
    }

    static RequestStatus getRequestStatus(ModelInvestmentPlanner planner) {
        return planner.status;
    }

    static void setAccountData(ModelInvestmentPlanner planner, AccountData data) {
        planner.accountData = data;
    }

    static AccountData getAccountData(ModelInvestmentPlanner planner) {
        return planner.accountData;
    }

    static ModelData getModelData(ModelInvestmentPlanner planner) {
        return planner.modelData;
    }

    static void setModelData(ModelInvestmentPlanner planner, ModelData data) {
        planner.modelData = data;
    }

    static void setAccountModel(ModelInvestmentPlanner planner, ModelData data) {
        planner.accountModel = data;
    }

    static Map getConidInstruments(ModelInvestmentPlanner planner) {
        return planner.conidInstruments;
    }

    static Map getCurrencyInstruments(ModelInvestmentPlanner planner) {
        return planner.currencyInstruments;
    }

    static boolean isRequestsComplete(ModelInvestmentPlanner planner) {
        // False before requested is set, even when both maps are empty, so an early answer can't
        // finish the planner.
        return planner.requested && !planner.conidInstruments.containsValue(null)
                && !planner.currencyInstruments.containsValue(null);
    }

    static void completeRequests(ModelInvestmentPlanner planner) {
        // Limits the listener to one call: once the status is done, by this method or otherwise,
        // later completions return.
        if (planner.status.isDone()) {
            return;
        }
        planner.status.complete();
        planner.listener.accept(planner);
    }

    static void requestCurrency(ModelInvestmentPlanner planner, String category, String currency,
            CurrencyRequestCallback callback) {
        accounts().requestCurrency(category, currency, callback);
    }

    static void log(ModelInvestmentPlanner planner, String format, Object[] args) {
        StringUtils.log(planner.account + " " + planner.model + " " + String.format(format, args));
    }
}
