package solleza.xml;

import generictick.IndexRegistry;

import jclient.Instrument;

/**
 * Runs its action once the index capability of its instrument is known.
 */
public class CustomRenderer {

    private final Runnable action;

    public CustomRenderer(Runnable action) {
        this.action = action;
    }

    /**
     * Static accessor for classes in the package.
     */
    static Runnable getAction(CustomRenderer owner) {
        return owner.action;
    }

    public void runWhenCapable(Instrument instrument, IndexRegistry registry) {
        // Only registers a callback; the action does not run during this call.
        registry.addListener(new IndexCallback(this, instrument, registry));
    }
}
