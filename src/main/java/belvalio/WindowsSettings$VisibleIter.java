/*
 * Copies the visible window configurations of a WindowsSettings, optionally only those of one
 * name, and iterates that copy, so later changes to the settings map don't reach an iteration in
 * progress. Because iterator() returns this object, it serves one for-each loop; a second loop
 * over it starts where the first stopped.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterates over the visible window configurations of a settings, as they were when it was made.
 */
class WindowsSettings$VisibleIter implements Iterator<WindowConfiguration>, Iterable<WindowConfiguration> {
    private final Iterator<WindowConfiguration> iterator;

    WindowsSettings$VisibleIter(WindowsSettings settings, Object unused) {
        this(settings, null, unused);
    }

    WindowsSettings$VisibleIter(WindowsSettings settings, String name, Object unused) {
        WindowsSettings.ensureSettingsMap(settings);
        ArrayList<WindowConfiguration> list = new ArrayList<WindowConfiguration>();
        for (WindowConfiguration configuration : WindowsSettings.getSettingsMap(settings).values()) {
            // A null name keeps every visible configuration; otherwise the names must be equal,
            // case included.
            if (configuration.isVisible() && (name == null || name.equals(configuration.getName()))) {
                list.add(configuration);
            }
        }
        iterator = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public WindowConfiguration next() {
        return iterator.next();
    }

    @Override
    public Iterator<WindowConfiguration> iterator() {
        return this;
    }
}
