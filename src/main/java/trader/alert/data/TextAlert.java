package trader.alert.data;

/**
 * A condition on a text about an instrument (a news keyword).
 */
public class TextAlert extends InstrumentAlert {

    /**
     * Null until set; hasValue tests only for null.
     */
    private String value;

    public boolean hasValue() {
        return value != null;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
