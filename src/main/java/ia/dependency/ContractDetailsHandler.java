package ia.dependency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Instrument;

import standin.AccountServer;

/**
 * Contract details by contract id, asked of the account server and kept once answered.
 */
public class ContractDetailsHandler {

    /**
     * ContractDetailsHandler.java
     */
    private final Map<ContractID, Instrument> cache = new ConcurrentHashMap<>();

    /** The details already known, or null. */
    public Instrument getCached(ContractID id) {
        return cache.get(id);
    }

    /** Asks for the details on a thread of its own; the callback hears the answer. */
    public void request(ContractID id, DependencyCallback<ContractID, Instrument> callback) {
        // Every request starts its own thread. Concurrent requests for the same id are not merged.
        Thread thread = new Thread(() -> {
            AccountServer.Contract c = AccountServer.getInstance().getContract(id.getConid());
            if (c == null) {
                callback.onFailure(id, "unknown contract");
                return;
            }
            Instrument instrument = jclient.ClientContext.getInstance().getAccountContext().getInstrument(c.conid);
            cache.put(id, instrument);
            // The callback runs on the lookup thread, not on the event thread.
            callback.onSuccess(id, instrument);
        }, "contract details " + id);
        // Daemon, so a pending lookup does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }
}
