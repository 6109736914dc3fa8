/*
 * Waits for a capability report for one instrument, then runs the owner's pending action. Reports
 * for other ids are ignored.
 */
package solleza.xml;

import generictick.IndexCapability;
import generictick.IndexListener;
import generictick.IndexRegistry;

import jclient.Instrument;

import jutils.StringUtils;

class IndexCallback implements IndexListener {
    final Instrument client;
    final IndexRegistry registry;
    final CustomRenderer owner;

    IndexCallback(final CustomRenderer owner, final Instrument client, final IndexRegistry registry) {
        this.owner = owner;
        this.client = client;
        this.registry = registry;
    }

    @Override
    public void onIndexCapability(final int id, final IndexCapability capability) {
        if (id == client.getId()) {
            // The listener removes itself before running the action, so the action is started from
            // inside the registry's callback.
            registry.removeListener(this);
            StringUtils.run(CustomRenderer.getAction(owner));
        }
    }
}
