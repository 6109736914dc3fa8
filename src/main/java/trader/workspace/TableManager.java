/*
 * Keeps a list of a workspace's open tables, with every access synchronized on the manager.
 */
package trader.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * The tables open in a workspace.
 */
public class TableManager {
    /**
     * Registering a table twice lists it twice; unregister drops one entry.
     */
    private final List<JTable> tables = new ArrayList<>();

    public synchronized void register(JTable table) {
        tables.add(table);
    }

    public synchronized void unregister(JTable table) {
        tables.remove(table);
    }

    /**
     * Returns a copy, so callers can iterate without holding the lock.
     */
    public synchronized List<JTable> getTables() {
        return new ArrayList<>(tables);
    }
}
