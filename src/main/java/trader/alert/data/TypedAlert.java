/*
 * Holds the name-and-type data that the first wizard page edits, on top of Alert. The value counts
 * as present only when non-null, the type starts as NOTIFY, and a flag that starts true allows
 * changing the type.
 */
package trader.alert.data;

/**
 * The alert as its first wizard page edits it: its name and type.
 */
public class TypedAlert extends Alert {

    private String value;
    private AlertType type = AlertType.NOTIFY;
    private boolean typeChangeable = true;

    public boolean hasValue() {
        return value != null;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AlertType getType() {
        return type;
    }

    public void setType(AlertType type) {
        this.type = type;
    }

    public boolean isTypeChangeable() {
        return typeChangeable;
    }

    public void setTypeChangeable(boolean typeChangeable) {
        this.typeChangeable = typeChangeable;
    }
}
