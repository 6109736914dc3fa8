package jclient;

/**
 * The state a contract's status tag shows: none, or the contract is halted.
 */
public enum TagState {
    /**
     * NONE carries empty texts and is inactive; only HALTED has a label and detail to show.
     */
    NONE(false, "", ""), HALTED(true, "Halted", "Trading is halted");

    private final boolean active;
    private final String label;
    private final String detail;

    TagState(boolean active, String label, String detail) {
        this.active = active;
        this.label = label;
        this.detail = detail;
    }

    public boolean isActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }
}
