package belvalio;

import mivalia.DontObfuscate;

/**
 * Saved content of one panel of a window.
 */
public abstract class AbstractContent implements DontObfuscate {

    /** Brings the content up to date with the running program; nothing to do by default. */
    public void refresh() {
    }

    /** Forgets what the content shows, keeping its settings; nothing by default. */
    public void reset() {
    }

    /** Shows the content in the tab; nothing by default. */
    public void applyTo(trader.tab.TraderTab tab) {
    }

    /** Empties the content; nothing by default. */
    public void clear() {
    }

    /** Whether the content is saved with its window. */
    public boolean isPersistent() {
        // Subclasses return false for contents that are not written with their window.
        return true;
    }

    /** Takes the content back from a saved tab configuration; nothing by default. */
    public void restore(jclient.ClientContext context, trader.tab.TabConfig config) {
    }
}
