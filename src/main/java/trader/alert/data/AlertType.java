package trader.alert.data;

/**
 * What an alert does when it triggers.
 */
public enum AlertType {
    NOTIFY("Notify"),
    EMAIL("Email"),
    ORDER("Order");

    /**
     * values() copies on every call; this array is made once and shared, so don't change it.
     */
    public static final AlertType[] ALL = values();

    private final String text;

    AlertType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
