package trader.alert.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The alerts created in this session: each one's parts as the wizard saved them.
 */
public final class AlertStore {

    /**
     * One store for the whole program, created when the class loads.
     */
    private static final AlertStore INSTANCE = new AlertStore();

    private final List<List<Alert>> alerts = new ArrayList<>();

    public static AlertStore getInstance() {
        return INSTANCE;
    }

    public void add(List<Alert> parts) {
        // Copies the list so later changes to parts don't alter the stored alert; the Alert
        // objects themselves are shared.
        alerts.add(new ArrayList<>(parts));
    }

    public List<List<Alert>> getAlerts() {
        // Returns the live list; changes by callers show in the store.
        return alerts;
    }
}
