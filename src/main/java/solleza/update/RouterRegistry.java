package solleza.update;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument;

import obtator.trader.common.Disposable;

/**
 * The routers of one instrument and the listeners registered through them.
 */
public class RouterRegistry {

    private final UpdateManager manager;
    /**
     * Read and changed only inside the synchronized findRouter; routers are never removed.
     */
    private final List<Router> routers = new ArrayList<Router>();
    private final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();

    RouterRegistry(UpdateManager manager) {
        this.manager = manager;
    }

    /** The router for the instrument, interval and live state, made when first asked for. */
    public synchronized Router findRouter(Instrument contract, int interval, boolean live) {
        for (Router router : routers) {
            if (router.matches(contract, interval, live)) {
                return router;
            }
        }
        Router router = new Router(manager, contract, interval, live);
        routers.add(router);
        return router;
    }

    /** Registers the listener with its router; destroying the answer removes it again. */
    public Disposable register(DataListener listener) {
        // register is not synchronized itself; findRouter and addListener each take their own
        // lock.
        Router router = findRouter(listener.getContract(), listener.getInterval(), listener.isLive());
        router.addListener(listener);
        // Recorded here as well as in the router, and the remover gets both to undo the
        // registration.
        listeners.add(listener);
        return new UpdaterRemover(this, router, listener);
    }

    /**
     * Static accessor giving the package the live listener list, not a copy.
     */
    static List<DataListener> getListeners(RouterRegistry registry) {
        return registry.listeners;
    }
}
