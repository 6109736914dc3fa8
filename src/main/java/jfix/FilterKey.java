package jfix;

/**
 * A choice an entry offers before its request is sent, such as one exchange of several.
 */
public class FilterKey {

    private final String value;

    public FilterKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Equal by value only. A null value makes equals and hashCode throw.
        return o instanceof FilterKey && ((FilterKey) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
