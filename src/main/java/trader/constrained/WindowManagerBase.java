package trader.constrained;

import java.util.LinkedHashMap;
import java.util.Map;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jclient.ClientContext;
import jclient.ManagedWindow;

import trader.common.WindowSlot;
import trader.common.factory.ShutdownListener;
import trader.common.factory.WindowRestoreHandler;

/**
 * Keeps the windows of one kind in slots, one a window group and key, each slot with its window
 * configuration in the user's window settings.
 */
public abstract class WindowManagerBase {

    /**
     * Slots are keyed by "name/slot" of their configuration and kept in the order first asked for;
     * a slot is never removed here.
     */
    private final Map<String, WindowSlot> slots = new LinkedHashMap<>();

    protected abstract boolean isManaged(ManagedWindow window);

    public abstract String getName();

    public abstract void restoreWindows(boolean startup);

    public ClientContext getClient() {
        return ClientContext.getInstance();
    }

    protected void registerRestorer(String name, WindowRestoreHandler restorer) {
        getClient().registerRestoreHandler(name, restorer);
    }

    /** The slot of the group and key, made on first use. */
    public synchronized WindowSlot findSlot(WindowGroup group, String key) {
        // The slot is keyed by the configuration's name and slot, as the window settings give
        // them, not by the group and key passed in.
        return slotFor(getClient().clientSettings().getWindowsSettings().getOrCreateConfiguration(key, group.name()));
    }

    /** The slot of a saved window configuration. */
    public synchronized WindowSlot slotFor(WindowConfiguration configuration) {
        String id = configuration.getName() + "/" + configuration.getSlot();
        // The first slot for an id is kept. A later configuration with the same name and slot gets
        // that slot, which holds the earlier configuration.
        return slots.computeIfAbsent(id, k -> new WindowSlot(configuration));
    }

    /** Saves and closes the managed windows. */
    public synchronized void shutdown(boolean stopQueue) {
        // Only slots whose window is managed here and listens for shutdown are told to shut down;
        // the others are skipped.
        for (WindowSlot slot : slots.values()) {
            ManagedWindow window = slot.getWindow();
            if (window != null && isManaged(window) && window instanceof ShutdownListener) {
                ((ShutdownListener) window).shutdown(true);
            }
        }
    }
}
