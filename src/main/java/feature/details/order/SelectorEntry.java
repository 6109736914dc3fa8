package feature.details.order;

/**
 * An entry of an order's model (the contract selector, the conditions...): its key, title and
 * whether it is active.
 */
public class SelectorEntry {

    /**
     * The key find looks up, e.g. BASE_SELECTOR for the contract.
     */
    private final String key;
    private final String title;
    /**
     * Entries start active; ContractSelectorField enables itself from this on each refresh.
     */
    private boolean active = true;

    public SelectorEntry(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
