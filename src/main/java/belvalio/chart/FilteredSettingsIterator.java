package belvalio.chart;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

/**
 * A {@link SettingsCursor} implementation that accesses a {@link java.util.Map Map} of {@link TwsGraphSettings}
 * while providing a mechanism of selecting only those settings entities that match a provided {@link SettingsFilter}.
 */
class FilteredSettingsIterator implements SettingsCursor {

    /**
     * Advanced only by findNext(), which may read past non-matching elements; at most one matching
     * element is held back in pending.
     */
    private final Iterator<TwsGraphSettings> iterator;
    private final SettingsFilter filter;

    private boolean removePending;
    private TwsGraphSettings pending;

    public FilteredSettingsIterator(final Map<GraphKey, TwsGraphSettings> a_settings,
                                    final SettingsFilter a_filter) {
        iterator = a_settings.values().iterator();
        filter = a_filter;
    }

    private TwsGraphSettings findNext() {
        while (iterator.hasNext()) {
            TwsGraphSettings t = iterator.next();
            // A null filter lets every settings entity through.
            if ((filter == null) || filter.matches(t))
                return t;
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        // Caches the next match so repeated hasNext() calls do not skip elements.
        if (pending == null)
            pending = findNext();
        return pending != null;
    }

    @Override
    public TwsGraphSettings next() {
        // Set before the lookup, so removeMatching() is refused after any call to next(), even one
        // that throws.
        removePending = true;
        TwsGraphSettings ret = (pending == null) ? findNext() : pending;
        pending = null;
        if (ret != null)
            return ret;
        // Thrown when no matching element is left.
        throw new IllegalStateException();
    }

    @Override
    public void remove() {
        removePending = true;
        // The underlying iterator removes the element it returned last, so this must run before
        // hasNext() advances it again.
        iterator.remove();
        hasNext();
    }

    @Override
    public void removeMatching() {
        // not allowed once next() or remove() has been used
        if (removePending)
            throw new ConcurrentModificationException();
        while (hasNext()) {
            next();
            remove();
        }
    }

}
