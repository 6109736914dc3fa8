package trader.extendedentry;

/**
 * An attribute added to a parent order in the extended entry, by name and value.
 */
public class EntryAttribute {

    private final String name;
    /**
     * The value may be of any type; it is not checked.
     */
    private final Object value;

    public EntryAttribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
