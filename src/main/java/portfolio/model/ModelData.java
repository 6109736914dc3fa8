/*
 * Keeps one model's holdings (a weight or sub-account value per conid) with its outstanding price
 * requests and the instruments priced so far. requestPrices queues a request per instrument, sends
 * them and hands a completion task to checkComplete. checkComplete runs the task only once the
 * pending set is empty. requestPrice queues a single request whose answer goes to its own
 * callback. The static helpers give the request classes the pending set, the priced map, logging
 * and the callback.
 */
package portfolio.model;

import ia.PriceCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.Instrument;

import jutils.StringUtils;

/**
 * A model's holdings (weight, or value in a sub-account, by conid) and the price requests for them;
 * the completion task runs once every requested price has answered.
 */
public class ModelData {
    private final String id;
    private final Map<Integer, Double> holdings;
    private final Set<SparseRowManager> pendingRequests = new LinkedHashSet<>();
    private final Map<Integer, Instrument> pricedInstruments = new HashMap<>();
    /**
     * Task of the latest requestPrices; it is cleared just before it runs, so it runs at most
     * once.
     */
    private Runnable onComplete;

    public ModelData(String id, Map<Integer, Double> holdings) {
        this.id = id;
        // Copies the caller's map and keeps its order, so later changes to the caller's map don't
        // reach the model.
        this.holdings = new LinkedHashMap<>(holdings);
    }

    public String getId() {
        return id;
    }

    public Map<Integer, Double> getHoldings() {
        return holdings;
    }

    public Map<Integer, Instrument> getPricedInstruments() {
        return pricedInstruments;
    }

    /** Requests the price of each instrument and runs the task once all have answered. */
    public void requestPrices(Collection<Instrument> instruments, Runnable task) {
        onComplete = task;
        for (Instrument instrument : instruments) {
            pendingRequests.add(new PriceRequest(this, instrument));
        }
        // Sends from a copy so the pending set may change while requests go out without breaking
        // the loop.
        for (SparseRowManager request : new LinkedHashSet<>(pendingRequests)) {
            request.request(2000);
        }
        // With no instruments and nothing else pending, the task runs here at once.
        checkComplete();
    }

    /** Requests one price for the callback. */
    public void requestPrice(Instrument instrument, PriceCallback callback) {
        CallbackPriceRequest request = new CallbackPriceRequest(this, instrument, callback);
        // Joins the same pending set, so while it is there a requestPrices task is held back.
        pendingRequests.add(request);
        request.request(2000);
    }

    void checkComplete() {
        if (!pendingRequests.isEmpty() || onComplete == null) {
            return;
        }
        Runnable task = onComplete;
        onComplete = null;
        task.run();
    }

    static String describe(Instrument instrument) {
        return instrument == null ? "null" : instrument.getSymbol() + "#" + instrument.getConid();
    }

    static Set getPendingRequests(ModelData model) {
        return model.pendingRequests;
    }

    static Map getPricedInstruments(ModelData model) {
        return model.pricedInstruments;
    }

    static void log(ModelData model, String format, Object[] args) {
        StringUtils.log("M-" + model.id + " " + String.format(format, args));
    }

    static void onPrice(ModelData model, PriceCallback callback, double value) {
        callback.onPrice(value);
    }

    static void onPriceFailure(ModelData model, Instrument instrument) {
        log(model, "no price for %s", new Object[] {describe(instrument)});
    }

    @Override
    public String toString() {
        return id + " " + holdings;
    }
}
